/*
 * Holds an offer id in a private field; `@Keep` preserves the class during code shrinking.
 */
package com.dordarex.android.tracker;

import android.support.annotation.Keep;

@Keep
public class TrackableOffer {
    
    private final String offerId;
    
    public TrackableOffer(String offerId) {
        this.offerId = offerId;
    }
    
}
