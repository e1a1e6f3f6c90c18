/*
 * Wraps a view's touch listener to detect a circle drawn in one stroke while the client is
 * enabled. Each event goes first to the previous listener, whose answer is returned, and then to
 * trackGesture, which collects the points of a stroke from down to up. On up, isCircleGesture
 * tests the stroke. A circle fires the gesture tracker in normal mode or sends the preview
 * activity in preview mode. attach relies on GoalHandler.findTouchListener to read the current
 * listener.
 */
package com.optimizely.tracking;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.optimizely.Client;
import com.optimizely.RunMode;
import com.optimizely.preview.ActivityEventSender;

import java.util.ArrayList;
import java.util.List;

final class GestureTouchListener implements View.OnTouchListener {

    private final View.OnTouchListener delegate;

    @NonNull
    private final Client client;

    /**
     * 0 before any stroke, 1 while a stroke is recorded after ACTION_DOWN, 2 once it has ended;
     * moves and ups count only in state 1.
     */
    private int mState;
    @NonNull
    private final List<Pair<Float, Float>> points;
    /**
     * Hash of the event being handled, or 0 when idle; if the same event reaches this listener
     * again while it is still handling it, onTouch returns false instead of dispatching twice.
     */
    private int lastEventHash;

    private GestureTouchListener(@Nullable View.OnTouchListener delegate, @NonNull Client client) {
        this.mState = 0;
        this.points = new ArrayList<>();

        this.delegate = delegate;
        this.client = client;
    }

    /**
     * Skips views already wrapped by this class or by a tap goal wrapper (TouchGoalListener, or
     * TapTouchListener in preview), so the chain is not wrapped twice.
     */
    public static void attach(@NonNull View view, @NonNull Client client) {
        final View.OnTouchListener listener = GoalHandler.findTouchListener(view, client);
        if (!(listener instanceof GestureTouchListener) && !(listener instanceof TouchGoalListener)
                && !(listener instanceof TapTouchListener)) {
            view.setOnTouchListener(new GestureTouchListener(listener, client));
        }
    }

    @Override
    public final boolean onTouch(View v, @NonNull MotionEvent event) {
        boolean result;

        // Skips an event this listener is already handling
        if (event.hashCode() != lastEventHash) {
            lastEventHash = event.hashCode();
            try {
                result = delegate != null && delegate.onTouch(v, event);
            } finally {
                // Placed in finally so the gesture is tracked even when the delegate throws.
                trackGesture(event);
            }
            lastEventHash = 0;
        } else {
            result = false;
        }

        return result;
    }

    private void trackGesture(@NonNull MotionEvent event) {
        if (client.isEnabled()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    points.clear();
                    mState = 1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mState == 1) {
                        Pair<Float, Float> point;
                        int historySize = event.getHistorySize();
                        // A move event batches the samples since the last one, so the historical
                        // ones are added first, oldest to newest, and then the current position.
                        for (int i = 0; i < historySize; i++) {
                            point = new Pair<>(event.getHistoricalX(i), event.getHistoricalY(i));
                            points.add(point);
                        }
                        point = new Pair<>(event.getX(), event.getY());
                        points.add(point);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mState == 1) {
                        mState = 2;
                        if (isCircleGesture()) {
                            if (Client.getMode() == RunMode.NORMAL) {
                                client.getGestureTracker().fireCircleGesture();
                            } else if (Client.getMode() == RunMode.PREVIEW) {
                                ActivityEventSender.send(client.getPreviewActivity());
                            }
                        }
                    }
                    break;
            }
        }
    }

    // A stroke counts as a circle when its points keep a nearly constant distance
    // from their centroid and that distance is large enough
    private boolean isCircleGesture() {
        boolean result;

        // A stroke of fewer than 10 samples is never judged a circle.
        if (points.size() < 10) {
            result = false;
        } else {
            float x = 0, y = 0;

            for (Pair<Float, Float> point : points) {
                x += point.first;
                y += point.second;
            }

            final float gX = x / points.size();
            final float gY = y / points.size();

            float dist = 0;
            for (Pair<Float, Float> point : points) {
                dist += Math.sqrt(Math.pow(point.first - gX, 2) + Math.pow(point.second - gY, 2));
            }

            final float mDist = dist / points.size();
            // The mean distance from the centroid must be at least 100 pixels, so small wiggles
            // are not counted.
            if (mDist < 100) {
                result = false;
            } else {
                float variance = 0;

                for (Pair<Float, Float> point : points) {
                    variance += Math.abs(mDist - Math.sqrt(Math.pow(point.first - gX, 2) + Math.pow(point.second - gY, 2))) / mDist;
                }

                // variance is the mean relative gap between each point's distance and the mean
                // distance. For example, points at 90 and 110 around a mean of 100 give 0.1 each,
                // which is under 0.2, so the stroke is a circle.
                result = variance / points.size() < 0.2;
            }
        }

        return result;
    }

}
