package com.optimizely.tracking;

import android.app.Activity;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.optimizely.Client;
import com.optimizely.OptimizelyClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers over the view tree: walking it, visibility, frames, and registering views with the
 * editor.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * The optimizely id of a screen: its class name without the package.
     */
    @NonNull
    public static String getViewId(@NonNull String screenId) {
        return cleanClassName(screenId);
    }

    /**
     * "pl.shop.MainActivity" and "MainActivity" both give "MainActivity".
     */
    @NonNull
    public static String cleanClassName(@NonNull String className) {
        int dot = className.lastIndexOf('.');
        return dot == -1 ? className : className.substring(dot + 1);
    }

    @Nullable
    public static View getRootView(@Nullable Activity activity) {
        if (activity == null) {
            return null;
        }
        Window window = activity.getWindow();
        return window != null ? window.peekDecorView() : null;
    }

    /**
     * The view and all views under it, parents before their children.
     */
    @NonNull
    public static List<View> getViewList(@Nullable View view) {
        List<View> views = new ArrayList<>();
        collect(view, views);
        return views;
    }

    @NonNull
    public static List<View> getAllViews(@Nullable View view) {
        return getViewList(view);
    }

    private static void collect(@Nullable View view, @NonNull List<View> out) {
        if (view == null) {
            return;
        }
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Shown on screen: it and its parents are visible and it is attached to a window.
     */
    public static boolean isVisible(@NonNull View view, @Nullable Client client) {
        return view.isShown() && view.getAlpha() > 0f;
    }

    public static boolean isViewVisible(@NonNull View view, @Nullable Client client) {
        return isVisible(view, client);
    }

    /**
     * The view's frame on screen (absolute) or in its parent.
     */
    @NonNull
    public static Rect getViewFrame(@NonNull View view, boolean absolute, @Nullable Client client) {
        if (!absolute) {
            return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(),
                location[1] + view.getHeight());
    }

    /**
     * Gives every view under the root its selector and tells the editor about them.
     */
    public static void registerViews(@Nullable View root, @NonNull OptimizelyClient client) {
        if (root == null) {
            return;
        }
        List<String> selectors = new ArrayList<>();
        for (View view : getViewList(root)) {
            String selector = client.getViewSelector().buildSelector(view);
            if (selector != null) {
                selectors.add(selector);
            }
        }
        Map<String, Object> action = new HashMap<>();
        action.put("action", "registerViews");
        action.put("views", selectors);
        client.sendToEditor(action);
    }

    /**
     * Forgets the selectors of the views under the root and tells the editor they are gone.
     */
    public static void unregisterViews(@Nullable View root, @NonNull OptimizelyClient client) {
        if (root == null) {
            return;
        }
        List<View> views = getViewList(root);
        List<String> selectors = new ArrayList<>();
        for (View view : views) {
            String selector = client.getViewSelector().buildSelector(view);
            if (selector != null) {
                selectors.add(selector);
            }
        }
        client.getViewSelector().clearSelectors(views);
        Map<String, Object> action = new HashMap<>();
        action.put("action", "unregisterViews");
        action.put("views", selectors);
        client.sendToEditor(action);
    }

    /**
     * The editor's description of one view: its selector, frame and current properties.
     */
    @NonNull
    public static Map<String, Object> buildAction(@NonNull View view, @NonNull OptimizelyClient client,
            boolean fireGoal) {
        Map<String, Object> action = new HashMap<>();
        action.put("action", "viewAction");
        action.put("optimizelyId", client.getViewSelector().buildSelector(view));
        action.put("fireGoal", fireGoal);
        Rect frame = getViewFrame(view, true, client);
        Map<String, Object> rect = new HashMap<>();
        rect.put("left", frame.left);
        rect.put("top", frame.top);
        rect.put("width", frame.width());
        rect.put("height", frame.height());
        action.put("frame", rect);
        action.put("properties", ViewPropertySetter.getProperties(view, client));
        return action;
    }
}
