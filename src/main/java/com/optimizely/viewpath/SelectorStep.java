package com.optimizely.viewpath;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * One step of a view selector, as {@link SelectorParser} makes them. The type is a set of bits:
 * 1 a class name, 2 the child relation '>', 8 an anchor ("root", "content"), 4 with 8 an id
 * anchor "#id", 128 a pseudo class (":first-child"), 16 with 128 one with an argument
 * (":nth-of-type(n)").
 */
public final class SelectorStep {

    int type;

    String value;

    public SelectorStep(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public boolean isAnchor() {
        return (type & 8) != 0;
    }

    /**
     * The id of an id anchor, without its '#'.
     */
    @Nullable
    public String getId() {
        if (value == null) {
            return null;
        }
        int i = value.indexOf(SelectorParser.ID_PREFIX);
        return i == -1 ? value : value.substring(i + 1);
    }

    /**
     * Whether the view (a child of parent, or a top view when parent is null) fits this step.
     */
    boolean matches(@Nullable View parent, @NonNull View child, @NonNull ViewSelector selector) {
        if (type == 13) {
            Object tag = child.getTag(selector.tagKey);
            return tag instanceof ViewTag && getId() != null && getId().equals(((ViewTag) tag).tagId);
        }
        if (type == 9) {
            if ("content".equals(value)) {
                return child.getId() == android.R.id.content;
            }
            if ("root".equals(value)) {
                ViewParent up = child.getParent();
                return !(up instanceof View);
            }
            return false;
        }
        if (type == 1) {
            return value != null && value.equals(child.getClass().getSimpleName());
        }
        if (type == 144) {
            int open = value.indexOf('(');
            int close = value.indexOf(')', open + 1);
            if (open == -1 || close == -1) {
                return false;
            }
            try {
                int n = Integer.parseInt(value.substring(open + 1, close).trim());
                ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                return group == null ? n == 1 : nthOfType(group, child) == n;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        if (type == 128) {
            ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (":only-of-type".equals(value)) {
                return group == null || isOnlyOfType(group, child);
            }
            if (":first-child".equals(value)) {
                return group == null || group.getChildAt(0) == child;
            }
            return false;
        }
        if (type == 2) {
            // A relation between a view and a parent that is no ViewGroup does not hold.
            return false;
        }
        // An empty step (as between two '>') holds for any view.
        return value == null || value.isEmpty();
    }

    /**
     * Whether child is the only child of its class in parent.
     */
    public static boolean isOnlyOfType(@NonNull ViewGroup parent, @NonNull View child) {
        Class<?> cls = child.getClass();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View other = parent.getChildAt(i);
            if (other != child && other != null && other.getClass() == cls) {
                return false;
            }
        }
        return true;
    }

    /**
     * The 1-based position of child among parent's children of its class.
     */
    public static int nthOfType(@NonNull ViewGroup parent, @NonNull View child) {
        Class<?> cls = child.getClass();
        int n = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View other = parent.getChildAt(i);
            if (other != null && other.getClass() == cls) {
                n++;
            }
            if (other == child) {
                return n;
            }
        }
        return n;
    }
}
