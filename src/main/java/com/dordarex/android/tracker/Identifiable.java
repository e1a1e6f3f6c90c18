package com.dordarex.android.tracker;

import android.support.annotation.NonNull;

/**
 * Object that has an identifier.
 */
public interface Identifiable {
    /**
     * Identifier of the object.
     *
     * @return object identifier
     */
    @NonNull
    String getIdentifier();
}
