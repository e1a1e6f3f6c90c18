/*
 * Wraps one tracking context id string; `from` only calls the constructor, and neither of them
 * rejects null at runtime.
 */
package com.dordarex.android.tracker;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

/**
 * Value class that represents contextId used in tracking.
 */
@Keep
public class ContextIdValue {
    
    private final String contextId;
    
    public ContextIdValue(@NonNull String contextId) {
        this.contextId = contextId;
    }
    
    @NonNull
    public static ContextIdValue from(@NonNull String contextId) {
        return new ContextIdValue(contextId);
    }
}
