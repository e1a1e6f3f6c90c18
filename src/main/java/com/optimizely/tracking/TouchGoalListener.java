/*
 * Touch wrapper used outside preview mode that reports a touch goal for one id over the network.
 * The previous listener sees each event first, and its answer is returned. Afterwards, even if
 * that listener throws, an ACTION_DOWN calls trackTouchEvent with a TouchGoalCallback. A repeat of
 * the event being handled returns false without dispatching again.
 */
package com.optimizely.tracking;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;

final class TouchGoalListener implements View.OnTouchListener {

    final GoalHandler handler;

    private final View.OnTouchListener delegate;
    private final String optimizelyId;

    private int lastEventHash;

    TouchGoalListener(GoalHandler handler, @Nullable View.OnTouchListener listener, @NonNull String optimizelyId) {
        this.handler = handler;
        this.delegate = listener;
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
                    handler.client.getNetworkClient().trackTouchEvent(optimizelyId).addHandler(new TouchGoalCallback(this));
                }
            }
            lastEventHash = 0;
        } else {
            result = false;
        }

        return result;
    }

}
