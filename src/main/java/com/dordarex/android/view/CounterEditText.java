/*
 * Plugged edit text whose only plugin is a CounterPlugin, built through the createPlugins hook
 * while the superclass constructor runs. setCounterListener hands a listener to that plugin.
 */
package com.dordarex.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.dordarex.android.view.edittextplugins.PluggedEditText;
import com.dordarex.android.view.edittextplugins.EditTextPlugin;
import com.dordarex.android.view.edittextplugins.counter.CounterPlugin;

import java.util.Collections;
import java.util.List;

public class CounterEditText extends PluggedEditText {

    private CounterPlugin counterPlugin;

    public CounterEditText(Context context) {
        super(context);
    }

    public CounterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<EditTextPlugin> createPlugins() {
        // Runs from the superclass constructor, before this class's constructor body. The field
        // has no initializer, so this assignment is not overwritten afterwards, and
        // setCounterListener can reach the plugin.
        counterPlugin = new CounterPlugin(this);
        // The one-element list is immutable, so subclasses must copy it before adding plugins.
        return Collections.<EditTextPlugin>singletonList(counterPlugin);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    /**
     * Works only after construction, because counterPlugin is set inside createPlugins.
     */
    public final void setCounterListener(CounterEditTextListener listener) {
        counterPlugin.setListener(listener);
    }
}
