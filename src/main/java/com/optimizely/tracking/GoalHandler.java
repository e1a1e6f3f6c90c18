/*
 * Routes goal tracking for views and taps through one client. In preview mode, events are built
 * locally by sendEvent and passed to client.track. Otherwise they go through the network client
 * with a callback that checks the API key. Tap goals are installed by wrapping the view's current
 * touch listener, which findTouchListener reads by reflection; GestureTouchListener uses the same
 * lookup.
 */
package com.optimizely.tracking;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.optimizely.Client;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GoalHandler {

    @NonNull
    final Client client;

    /**
     * Cached together with touchListenerField on the first successful lookup and shared by all
     * instances.
     */
    private static Field listenerInfoField;
    private static Field touchListenerField;

    public GoalHandler(@NonNull Client client) {
        this.client = client;
    }

    public final void trackViewEvent(@NonNull String screenId) {
        if (client.isPreviewMode()) {
            sendEvent(EventType.MOBILE_VIEW, ViewUtils.getViewId(screenId));
        } else {
            client.getNetworkClient().trackViewEvent(screenId).addHandler(new GoalCallback(this));
        }
    }

    public final void attachTapListener(@NonNull View view, @NonNull String optimizelyId) {
        if (client.isPreviewMode()) {
            final View.OnTouchListener listener = findTouchListener(view, client);
            // An existing wrapper of the same kind is kept, so attaching twice does not nest
            // wrappers.
            if (!(listener instanceof TapTouchListener)) {
                view.setOnTouchListener(new TapTouchListener(this, listener, optimizelyId));
            }
        } else {
            final View.OnTouchListener listener = findTouchListener(view, client);
            if (!(listener instanceof TouchGoalListener)) {
                view.setOnTouchListener(new TouchGoalListener(this, listener, optimizelyId));
            }
        }
    }

    // View has no getter for its touch listener, so it is read through reflection
    @Nullable
    static View.OnTouchListener findTouchListener(@NonNull View view, @NonNull Client client) {
        View.OnTouchListener touchListener = null;
        // Only touchListenerField is checked; it is set last, so a non-null value means both
        // fields were found.
        if (touchListenerField == null) {
            try {
                listenerInfoField = View.class.getDeclaredField("mListenerInfo");
                listenerInfoField.setAccessible(true);

                Class<?> listenerInfoClass = listenerInfoField.getType();
                touchListenerField = listenerInfoClass.getDeclaredField("mOnTouchListener");
                touchListenerField.setAccessible(true);
            } catch (Exception e) {
                client.log(true, "OptimizelyGoalHandler", "Failure in finding on touch listener for view {%s} ", view);
                return touchListener;
            }
        }

        try {
            Object listenerInfo = listenerInfoField.get(view);
            // Without a listener info object there is no touch listener to read, so null is
            // returned.
            if (listenerInfo == null) {
                return touchListener;
            }
            touchListener = (View.OnTouchListener) touchListenerField.get(listenerInfo);
        } catch (Exception e) {
            client.log(true, "OptimizelyGoalHandler", "Failure in finding on touch listener for view {%s} ", view);
        }

        return touchListener;
    }

    public final void sendEvent(@NonNull EventType type, String optimizelyId) {
        // Does nothing unless the client is active. The map passed to track has action "event",
        // details holding the type string and the id, and additionalInfo holding a one-item list
        // with the same id.
        if (client.isActive()) {
            final Map<String, Object> action = new HashMap<>();
            action.put("action", "event");

            final Map<String, Object> details = new HashMap<>();
            details.put("type", type.value());
            details.put("optimizelyId", optimizelyId);
            action.put("details", details);
            final List<String> impressions = new ArrayList<>();
            impressions.add(optimizelyId);
            action.put("additionalInfo", impressions);
            client.track(action);
        }
    }
}
