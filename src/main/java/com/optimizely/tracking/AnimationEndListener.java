/*
 * Wraps a ViewGroup's layout-animation listener so that a screen capture starts when a layout
 * animation ends, but only while the client is active and the group is still alive and visible.
 * attach installs the wrapper at most once per group and keeps any existing listener as the
 * delegate. Every callback is forwarded to that delegate after the wrapper's own work.
 */
package com.optimizely.tracking;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.optimizely.Client;
import com.optimizely.network.ScreenCapture;

import java.lang.ref.WeakReference;

final class AnimationEndListener implements Animation.AnimationListener {

    @NonNull
    private final WeakReference<ViewGroup> group;
    @NonNull
    private final ScreenCapture callback;
    private final Animation.AnimationListener delegate;

    /**
     * Shared by all instances; the first non-null client given to attach is kept for every later
     * instance.
     */
    private static Client client;

    private AnimationEndListener(@Nullable Animation.AnimationListener delegate, ViewGroup group, @NonNull ScreenCapture callback) {
        this.delegate = delegate;
        this.callback = callback;
        this.group = new WeakReference<>(group);
    }

    public static void attach(@NonNull ViewGroup group, @NonNull ScreenCapture callback, Client client) {
        if (AnimationEndListener.client == null) {
            AnimationEndListener.client = client;
        }
        final Animation.AnimationListener listener = group.getLayoutAnimationListener();
        // An existing wrapper is left in place, so repeated attach calls do not stack wrappers
        // around each other.
        if (!(listener instanceof AnimationEndListener)) {
            group.setLayoutAnimationListener(new AnimationEndListener(listener, group, callback));
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (delegate != null) {
            delegate.onAnimationStart(animation);
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        final ViewGroup viewGroup = group.get();
        boolean visible;
        visible = viewGroup != null && ViewUtils.isVisible(viewGroup, client);

        // Capture runs before the delegate is told, and it needs the static client to be set and
        // active.
        if (visible && client != null && client.isActive()) {
            callback.startCapture();
        }

        if (delegate != null) {
            delegate.onAnimationEnd(animation);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        if (delegate != null) {
            delegate.onAnimationRepeat(animation);
        }
    }

}
