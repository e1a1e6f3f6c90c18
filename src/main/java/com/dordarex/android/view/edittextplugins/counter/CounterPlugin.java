/*
 * A plugin that draws a character count in the bottom-right corner of an EditText. The listener
 * decides how to count, whether the count shows, its colour and its text. Each text change, and
 * each call to setListener, stores a new count and invalidates the field. onDraw then draws that
 * stored count without counting again. Until a listener is set, nothing is counted or drawn.
 */
package com.dordarex.android.view.edittextplugins.counter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dordarex.android.view.edittextplugins.AbstractEditTextPlugin;
import com.dordarex.android.view.edittextplugins.StyleableResourceIds;

/**
 * Counts the field's characters through its listener and draws the count in the bottom right
 * corner, in the listener's colour, while the listener says it is visible. The soft limit comes
 * from the pluginCounterMaxLength attribute.
 */
public final class CounterPlugin extends AbstractEditTextPlugin {

    /**
     * Right alignment is set in initialize, so the x given to drawText is where the text ends.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CounterPluginBase listener;
    /**
     * Becomes 0 when the attribute is absent. It is only passed on to the listener and never
     * enforced here.
     */
    private int maxLength;
    private int length;

    public CounterPlugin(EditText editText) {
        super(editText);
    }

    @Override
    public void initialize(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResourceIds.pluginAttrs);
        maxLength = a.getInt(StyleableResourceIds.counterMaxLength, 0);
        a.recycle();
        paint.setTextAlign(Paint.Align.RIGHT);
    }

    public void setListener(CounterPluginBase listener) {
        this.listener = listener;
        // Counting the text already in the field right away means the counter is right before the
        // first edit. Passing null keeps the old count and stops the drawing.
        count(editText.getText());
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        count(text);
    }

    private void count(CharSequence text) {
        if (listener != null) {
            // A null text counts as the empty string, so the listener always receives a non-null
            // string.
            length = listener.countCharacters(text == null ? "" : text.toString());
            editText.invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (listener == null || !listener.isCounterVisible(length, maxLength)) {
            return;
        }
        paint.setColor(listener.getColor(length, maxLength));
        // For example, a field with 16px text gets a 12px counter.
        paint.setTextSize(editText.getTextSize() * 0.75f);
        // Adding the scroll offsets keeps the counter at the visible bottom-right corner while the
        // content scrolls. The y value is the baseline at the bottom padding edge, so descenders
        // reach into the padding.
        canvas.drawText(listener.getCounterText(length, maxLength),
                editText.getScrollX() + editText.getWidth() - editText.getPaddingRight(),
                editText.getScrollY() + editText.getHeight() - editText.getPaddingBottom(), paint);
    }
}
