/*
 * Wraps a DrawerLayout's drawer listener so that each open or close starts a screen capture while
 * the client is active, and forwards the drawer callbacks to the listener it replaced. Because
 * DrawerLayout has no getter for that listener, attach locates the private field once by
 * reflection and caches it in a static. It then reads the current listener through
 * getDrawerListener and installs the wrapper unless one is already there. Forwarded callbacks are
 * filtered so the delegate only hears changes.
 */
package com.optimizely.tracking;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.optimizely.Client;
import com.optimizely.network.ScreenCapture;

import java.lang.reflect.Field;

class DrawerEventListener implements DrawerLayout.DrawerListener {

    @NonNull
    private final ScreenCapture callback;
    private final DrawerLayout.DrawerListener delegate;

    /**
     * Shared by all instances; set by the first attach call that passes a non-null client.
     */
    private static Client client;

    private float lastSlideOffset;
    private int lastState;
    private boolean opened;

    /**
     * Cached after the first successful lookup; while it is null, attach repeats the field scan.
     */
    private static Field drawerListenerField;

    private DrawerEventListener(@Nullable DrawerLayout.DrawerListener delegate, @NonNull ScreenCapture callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    public static void attach(@NonNull DrawerLayout drawerLayout, @NonNull ScreenCapture callback, Client client) {
        if (DrawerEventListener.client == null) {
            DrawerEventListener.client = client;
        }
        // The listener field is found by its type, since DrawerLayout has no getter for it
        if (drawerListenerField == null) {
            try {
                Field[] fields = DrawerLayout.class.getDeclaredFields();
                if (fields != null) {
                    for (Field field : fields) {
                        if (field.getType() == DrawerLayout.DrawerListener.class) {
                            drawerListenerField = field;
                            break;
                        }
                    }
                }
                // If no declared field has exactly the DrawerListener type, attach returns without
                // installing anything.
                if (drawerListenerField == null) {
                    return;
                }
                // Needed because the field is private to DrawerLayout; without it, get throws and
                // getDrawerListener returns null.
                drawerListenerField.setAccessible(true);
            } catch (Exception e) {
                DrawerEventListener.client.log(true, "OptimizelyDrawerListener", "Failure in finding DrawerListener for view {%s} ", drawerLayout);
                return;
            }
        }
        final DrawerLayout.DrawerListener listener = getDrawerListener(drawerLayout);
        // A null result, from no listener or a failed read, still gets a wrapper, one with no
        // delegate.
        if (!(listener instanceof DrawerEventListener)) {
            drawerLayout.setDrawerListener(new DrawerEventListener(listener, callback));
        }
    }

    @Nullable
    private static DrawerLayout.DrawerListener getDrawerListener(@NonNull DrawerLayout drawerLayout) {
        DrawerLayout.DrawerListener listener = null;
        try {
            assert drawerListenerField != null;
            listener = (DrawerLayout.DrawerListener) drawerListenerField.get(drawerLayout);
        } catch (Exception e) {
            if (client != null) {
                client.log(true, "OptimizelyDrawerListener", "Failure in finding DrawerListener for view {%s} ", drawerLayout);
            }
        }
        return listener;
    }

    @Override
    public void onDrawerSlide(View view, float slideOffset) {
        // Only a changed offset is forwarded: two slides at 0.5 in a row reach the delegate once,
        // and since lastSlideOffset starts at 0, a first slide at 0 is dropped.
        if (delegate != null && slideOffset != lastSlideOffset) {
            lastSlideOffset = slideOffset;
            delegate.onDrawerSlide(view, slideOffset);
        }
    }

    @Override
    public void onDrawerOpened(View view) {
        // Capture starts on every open, even a repeated one, while the opened flag keeps the
        // delegate from hearing two opens without a close between them.
        if (client != null && client.isActive()) {
            callback.startCapture();
        }
        if (delegate != null && !opened) {
            opened = true;
            delegate.onDrawerOpened(view);
        }
    }

    @Override
    public void onDrawerClosed(View view) {
        if (client != null && client.isActive()) {
            callback.startCapture();
        }
        if (delegate != null && opened) {
            opened = false;
            delegate.onDrawerClosed(view);
        }
    }

    @Override
    public void onDrawerStateChanged(int state) {
        // lastState starts at 0, so a first change to state 0 is not forwarded.
        if (delegate != null && lastState != state) {
            lastState = state;
            delegate.onDrawerStateChanged(state);
        }
    }
}
