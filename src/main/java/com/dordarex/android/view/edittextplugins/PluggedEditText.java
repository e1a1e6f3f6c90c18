/*
 * Abstract AppCompatEditText that builds its plugin list once per constructor via createPlugins
 * and wraps it in a PluginGroup. It forwards text, focus, draw, touch and layout callbacks to that
 * group, in most cases after the superclass has handled them. Subclasses supply the list, and the
 * group calls the plugins in list order.
 */
package com.dordarex.android.view.edittextplugins;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.List;

public abstract class PluggedEditText extends AppCompatEditText {

    /**
     * Null until initPlugins runs. The superclass constructor can trigger callbacks such as
     * onTextChanged before then, which is why each forwarding method checks for null.
     */
    private PluginGroup pluginGroup;

    public PluggedEditText(Context context) {
        super(context);
        initPlugins(context, null);
    }

    public PluggedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlugins(context, attrs);
    }

    public PluggedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPlugins(context, attrs);
    }

    /**
     * createPlugins is called from the constructor, so overrides run before the subclass's
     * constructor body and field initializers and must not depend on them.
     */
    private void initPlugins(Context context, AttributeSet attrs) {
        pluginGroup = new PluginGroup(createPlugins());
        pluginGroup.initialize(context, attrs);
    }

    protected abstract List<EditTextPlugin> createPlugins();

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // super.onTextChanged is not called, so this callback goes only to the plugins.
        if (pluginGroup != null)
            pluginGroup.onTextChanged(text, start, before, count);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The superclass runs first, so plugins see the view after it has applied the focus
        // change.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (pluginGroup != null)
            pluginGroup.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Plugins draw after the superclass has drawn the text, so their output lands on top of
        // it.
        super.onDraw(canvas);
        if (pluginGroup != null) {
            pluginGroup.onDraw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The consumed flag comes only from the superclass. Plugins see the event afterwards but
        // cannot change the result.
        boolean consumed = super.onTouchEvent(event);
        if (pluginGroup != null) {
            pluginGroup.onTouchEvent(event);
        }
        return consumed;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pluginGroup != null) {
            pluginGroup.onLayout(changed, left, top, right, bottom);
        }
    }
}
