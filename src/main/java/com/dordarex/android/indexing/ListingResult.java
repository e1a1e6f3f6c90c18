/*
 * Value object holding a content title, app URI and web URI, which LinkBuilder creates and which
 * action providers and ListingToAppIndexAction read. All three fields are final, and equals,
 * hashCode and toString are all derived from those same three fields.
 */
package com.dordarex.android.indexing;

import android.support.annotation.NonNull;

import com.dordarex.android.appindex.util.Preconditions;

/**
 * Immutable model class which contains information about searchable content
 */
public final class ListingResult {
    private final String title;
    private final String appUri;
    private final String webUri;

    /**
     * The constructor is package-private, so outside this package instances come from
     * LinkBuilder.build; each argument passes through Preconditions.checkNotNull with a message
     * that names it.
     */
    ListingResult(@NonNull String title, @NonNull String appUri, @NonNull String webUri) {
        this.title = Preconditions.checkNotNull(title, "title == null");
        this.appUri = Preconditions.checkNotNull(appUri, "appUri == null");
        this.webUri = Preconditions.checkNotNull(webUri, "webUri == null");
    }

    public final String getAppUri() {
        return appUri;
    }

    public final String getTitle() {
        return title;
    }

    public final String getWebUri() {
        return webUri;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            final ListingResult that = (ListingResult) o;
            // Two results are equal only when all three strings match; a mismatch in appUri ends
            // the comparison before title and web URI are checked.
            result = appUri.equals(that.appUri) && title.equals(that.title) && webUri.equals(
                    that.webUri);
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals, so equal instances hash alike; the value is (31 *
        // hash(title) + hash(appUri)) * 31 + hash(webUri), with int overflow simply wrapping.
        int result = title.hashCode();
        result = 31 * result + appUri.hashCode();
        return 31 * result + webUri.hashCode();
    }

    @Override
    public final String toString() {
        // The printed label reads SearchableContent and only the title is quoted; this is for
        // diagnostics only.
        return "SearchableContent{"
                       + "title='" + title + '\''
                       + ", appUri=" + appUri
                       + ", webUri=" + webUri
                       + "}";
    }


}
