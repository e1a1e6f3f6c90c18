package com.dordarex.android.indexing;

import android.support.annotation.NonNull;

/**
 * Interface for external action which will be notified to Android App Indexing Api
 */
public interface Action {
    /**
     * Factory method for action
     * @return summary of the action
     */
    @NonNull UserAction perform();
}
