/*
 * Callback set that a PluggedEditText forwards to its plugins. initialize runs once at
 * construction, then the text, focus, draw, touch and layout hooks mirror the view's own
 * overrides.
 */
package com.dordarex.android.view.edittextplugins;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

public interface EditTextPlugin {

    void initialize(@NonNull Context context, @Nullable AttributeSet attrs);

    void onTextChanged(CharSequence text, int start, int before, int count);

    void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect);

    void onDraw(Canvas canvas);

    /**
     * Returns nothing, so a plugin cannot consume a touch; PluggedEditText returns only the view's
     * own result.
     */
    void onTouchEvent(MotionEvent event);

    void onLayout(boolean changed, int left, int top, int right, int bottom);

}
