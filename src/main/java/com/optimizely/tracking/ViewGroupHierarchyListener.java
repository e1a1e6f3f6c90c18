/*
 * Wraps a view group's existing hierarchy change listener, found by reflection on a private
 * ViewGroup field, so that child additions and removals keep tracking current. An added child has
 * its subtree passed to ViewTracker.trackViews and, when the client is enabled, registered and
 * recaptured. A removed child is unregistered and recaptured. Each event is then forwarded to the
 * wrapped listener. Because trackViews calls attach on every view group it receives, nested groups
 * inside an added child get wrapped as well.
 */
package com.optimizely.tracking;

import android.annotation.TargetApi;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.optimizely.network.ScreenCapture;
import com.optimizely.OptimizelyClient;

import java.lang.reflect.Field;
import java.util.List;

@TargetApi(20)
class ViewGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    private final ScreenCapture screenCapture;
    private final ViewTracker viewTracker;
    /**
     * Static and set only by the first attach call, then shared by every instance.
     */
    private static OptimizelyClient optimizely;
    private final ViewGroup.OnHierarchyChangeListener delegate;
    /**
     * Reentrancy guards: if tracking or the delegate adds or removes children during a callback,
     * the nested event returns at once and is neither handled nor forwarded.
     */
    private boolean isAdding;
    private boolean isRemoving;
    private static Field listenerField;

    public static void attach(@NonNull ViewGroup viewGroup, @NonNull ViewTracker viewTracker,
            @NonNull ScreenCapture screenCapture, @NonNull OptimizelyClient opt) {
        if (optimizely == null) optimizely = opt;

        if (listenerField == null) {
            try {
                listenerField = ViewGroup.class.getDeclaredField("mOnHierarchyChangeListener");
                if (listenerField == null) return;
                listenerField.setAccessible(true);
            } catch (Exception e) {
                optimizely.log(true, "OptimizelyOnHierarchyChangeListener", "Failure in finding OnHierarchyChangeListener for view {%s} ", viewGroup);
                return;
            }
        }

        final ViewGroup.OnHierarchyChangeListener currentListener = getExistingListener(viewGroup);

        // Already wrapped groups are left alone, so repeated trackViews passes don't nest
        // wrappers.
        if (!(currentListener instanceof ViewGroupHierarchyListener)) {
            viewGroup.setOnHierarchyChangeListener(new ViewGroupHierarchyListener(currentListener, screenCapture, viewTracker));
        }
    }

    private ViewGroupHierarchyListener(@Nullable ViewGroup.OnHierarchyChangeListener listener, @NonNull ScreenCapture screenCapture, @NonNull ViewTracker viewTracker) {
        this.delegate = listener;
        this.screenCapture = screenCapture;
        this.viewTracker = viewTracker;
    }

    @Nullable
    private static ViewGroup.OnHierarchyChangeListener getExistingListener(@NonNull ViewGroup viewGroup) {
        ViewGroup.OnHierarchyChangeListener currentListener;
        try {
            assert listenerField != null;
            currentListener = (ViewGroup.OnHierarchyChangeListener) listenerField.get(viewGroup);

        } catch (Exception e) {
            currentListener = null;
            if (optimizely != null) {
                optimizely.log(true, "OptimizelyOnHierarchyChangeListener", "Failure in finding OnHierarchyChangeListener for view {%s} ", viewGroup);
            }
        }
        return currentListener;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (isAdding) return;
        isAdding = true;

        // Tracking needs only an active client; registering and capturing also need it enabled.
        // Removal below requires both.
        if (optimizely != null && optimizely.isActive()) {
            List<View> topLevelViewList = ViewUtils.getViewList(child);
            viewTracker.trackViews(topLevelViewList);

            if (optimizely.isEnabled()) {
                ViewUtils.registerViews(child, optimizely);
                screenCapture.startCapture();
            }
        }

        if (delegate != null) {
            delegate.onChildViewAdded(parent, child);
        }
        // Cleared only after the delegate returns, so suppression covers just the calls made
        // during this callback.
        isAdding = false;
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        if (isRemoving) return;
        isRemoving = true;

        if (optimizely != null && optimizely.isActive() && optimizely.isEnabled()) {
            ViewUtils.unregisterViews(child, optimizely);
            screenCapture.startCapture();
        }

        if (delegate != null) {
            delegate.onChildViewRemoved(parent, child);
        }
        isRemoving = false;
    }
}
