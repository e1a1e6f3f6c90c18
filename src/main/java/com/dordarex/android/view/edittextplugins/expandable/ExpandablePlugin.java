/*
 * A plugin that limits the EditText to a collapsed line count, which it sets at initialize. It
 * then switches the maximum lines between the collapsed and expanded counts on every focus change.
 */
package com.dordarex.android.view.edittextplugins.expandable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dordarex.android.view.edittextplugins.AbstractEditTextPlugin;
import com.dordarex.android.view.edittextplugins.StyleableResourceIds;

/**
 * Grows the field to pluginExpandedMaxLines lines while it has focus and shrinks it back to the lines it
 * started with when focus leaves.
 */
public final class ExpandablePlugin extends AbstractEditTextPlugin {

    private int collapsedLines;
    private int expandedLines;

    public ExpandablePlugin(EditText editText) {
        super(editText);
    }

    @Override
    public void initialize(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResourceIds.pluginAttrs);
        // At least 1, so a field with minLines 0 still shows one line when collapsed.
        collapsedLines = Math.max(1, editText.getMinLines());
        // The expanded count is never below the collapsed one. With minLines 2 and no attribute it
        // is 5; with the attribute set to 1 it is max(2, 1) = 2, so the field doesn't grow.
        expandedLines = Math.max(collapsedLines, a.getInt(StyleableResourceIds.expandedMaxLines, 5));
        a.recycle();
        // The field starts collapsed even if it already has focus, and stays that way until the
        // next focus change.
        editText.setMaxLines(collapsedLines);
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        editText.setMaxLines(focused ? expandedLines : collapsedLines);
    }
}
