/*
 * Preview-mode touch wrapper that reports a tap for one id. Each event goes to the previous
 * listener first, and that listener's answer is returned. Then, even if the previous listener
 * throws, an ACTION_DOWN sends MOBILE_TAP through GoalHandler.sendEvent. The same event reaching
 * it again while it is being handled returns false.
 */
package com.optimizely.tracking;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;

final class TapTouchListener implements View.OnTouchListener {

    final GoalHandler handler;

    private final View.OnTouchListener delegate;
    @NonNull
    private final String optimizelyId;
    private int lastEventHash;

    TapTouchListener(GoalHandler handler, @Nullable View.OnTouchListener delegate, @NonNull String optimizelyId) {
        this.handler = handler;
        this.delegate = delegate;
        this.optimizelyId = optimizelyId;
    }

    @Override
    public final boolean onTouch(View view, @NonNull MotionEvent event) {
        boolean result;

        if (event.hashCode() != lastEventHash) {
            lastEventHash = event.hashCode();
            try {
                result = delegate != null && delegate.onTouch(view, event);
            } finally {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    handler.sendEvent(EventType.MOBILE_TAP, optimizelyId);
                }
            }
            lastEventHash = 0;
        } else {
            result = false;
        }

        return result;
    }

}
