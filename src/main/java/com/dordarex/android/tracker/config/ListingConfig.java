/*
 * Interface with one accessor, getResourceName, whose result is annotated as never null.
 */
package com.dordarex.android.tracker.config;

import android.support.annotation.NonNull;

public interface ListingConfig {
    @NonNull
    String getResourceName();
}
