/*
 * Composite EditTextPlugin that passes each callback to every plugin in its list, in iteration
 * order, so PluggedEditText can treat many plugins as one. Each method is final, and the list is
 * the group's only state.
 */
package com.dordarex.android.view.edittextplugins;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.List;

public final class PluginGroup implements EditTextPlugin {

    /**
     * Stored as given, not copied. An empty list turns every callback into a no-op, and a null
     * list makes any callback throw NullPointerException.
     */
    private final List<EditTextPlugin> plugins;

    public PluginGroup(List<EditTextPlugin> plugins) {
        this.plugins = plugins;
    }

    @Override
    public final void initialize(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Plugins initialize in list order; in ExpandableCounterEditText, the counter is set up
        // before the expandable plugin.
        for (EditTextPlugin plugin : plugins) plugin.initialize(context, attrs);
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // If one plugin throws, the plugins after it in the list miss that event.
        for (EditTextPlugin plugin : plugins) plugin.onTextChanged(text, start, before, count);
    }

    @Override
    public final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        for (EditTextPlugin plugin : plugins)
            plugin.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Later plugins in the list draw over earlier ones on the same canvas.
        for (EditTextPlugin plugin : plugins) plugin.onDraw(canvas);
    }

    @Override
    public final void onTouchEvent(MotionEvent event) {
        for (EditTextPlugin plugin : plugins) plugin.onTouchEvent(event);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (EditTextPlugin plugin : plugins) plugin.onLayout(changed, left, top, right, bottom);
    }
}
