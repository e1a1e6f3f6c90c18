/*
 * Immutable pairing of an action name with the ListingResult it concerns, which Action.perform
 * returns and the indexing observables emit. Equality, hashing and the text form all depend on
 * both fields.
 */
package com.dordarex.android.indexing;

import android.support.annotation.NonNull;

import com.dordarex.android.appindex.util.Preconditions;

/**
 * Immutable model class which contains information about user activity
 */
public final class UserAction {
    private final String actionName;
    private final ListingResult content;

    public UserAction(@NonNull String actionName,
                      @NonNull ListingResult searchableContent) {
        // Unlike ListingResult, this constructor is public, and each argument is passed through
        // Preconditions.checkNotNull.
        this.actionName = Preconditions.checkNotNull(actionName, "actionName == null");
        this.content = Preconditions.checkNotNull(searchableContent, "searchableContent == null");
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            final UserAction that = (UserAction) o;
            // Equal only when both the name and the content match, and content equality in turn
            // compares all three ListingResult fields.
            result = actionName.equals(that.actionName) && content.equals(that.content);
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // The result is 31 * hash(actionName) + hash(content), which matches the fields compared
        // in equals.
        int result = actionName.hashCode();
        return 31 * result + content.hashCode();

    }

    @Override
    public final String toString() {
        // The printed label reads SearchableContentSummary, with the content shown through its own
        // toString.
        return "SearchableContentSummary{" +
                "actionName='" + actionName + '\'' +
                ", searchableContent=" + content +
                '}';
    }
}
