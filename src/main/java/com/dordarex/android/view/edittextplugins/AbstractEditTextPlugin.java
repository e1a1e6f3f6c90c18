/*
 * Base for plugins bound to one EditText. Every callback is an empty default, so subclasses
 * override only the hooks they use, and getContext reads the context from the bound view.
 */
package com.dordarex.android.view.edittextplugins;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public abstract class AbstractEditTextPlugin implements EditTextPlugin {

    /**
     * Final and set once, so a plugin instance serves only the view passed to it in createPlugins.
     */
    protected final EditText editText;

    protected AbstractEditTextPlugin(EditText editText) {
        this.editText = editText;
    }

    /**
     * Called once, from the PluggedEditText constructor through PluginGroup; attrs is null when
     * the context-only constructor was used.
     */
    @Override
    public void initialize(@NonNull Context context, @Nullable AttributeSet attrs) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    }

    @Override
    public void onDraw(Canvas canvas) {
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    /**
     * Usable as soon as the constructor has stored the view, including inside initialize.
     */
    protected final Context getContext() {
        return editText.getContext();
    }
}
