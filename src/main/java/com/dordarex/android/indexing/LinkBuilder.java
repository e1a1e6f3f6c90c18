package com.dordarex.android.indexing;

import android.support.annotation.NonNull;

/**
 * Builder for SearchableContent model
 */
public final class LinkBuilder {
    /**
     * Fields stay null until set, and build() passes them unchecked to ListingResult.
     */
    private String title;
    private String appUri;
    private String webUri;

    /**
     * Set app uri - used by app indexing routines
     *
     * @param uri app uri
     */
    public final LinkBuilder appUri(@NonNull String uri) {
        appUri = uri;
        return this;
    }

    /**
     * Set title of content
     *
     * @param title title for content
     */
    public final LinkBuilder title(@NonNull String title) {
        this.title = title;
        return this;
    }

    /**
     * Set web uri - used by app indexing routines
     *
     * @param uri web uri
     */
    public final LinkBuilder webUri(@NonNull String uri) {
        webUri = uri;
        return this;
    }

    /**
     * Build ListingResult model
     * @return ListingResult model
     */
    @NonNull public final ListingResult build() {
        // Any unset field fails ListingResult's null checks. Each call creates a new instance, so
        // later setter calls do not change results already built.
        return new ListingResult(title, appUri, webUri);
    }


}
