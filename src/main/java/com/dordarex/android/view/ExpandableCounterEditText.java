/*
 * Counter edit text that appends an ExpandablePlugin after the inherited counter plugin. Group
 * callbacks therefore reach the counter first and the expandable plugin second.
 */
package com.dordarex.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dordarex.android.view.edittextplugins.expandable.ExpandablePlugin;
import com.dordarex.android.view.edittextplugins.EditTextPlugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExpandableCounterEditText extends CounterEditText {

    private ExpandablePlugin expandablePlugin;

    public ExpandableCounterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Final, so no further subclass can change this plugin set or its order.
     */
    @Override
    protected final List<EditTextPlugin> createPlugins() {
        // Copies the parent's list because that singleton list rejects add.
        List<EditTextPlugin> plugins = new ArrayList<>(super.createPlugins());
        // Also runs during the superclass constructor, so expandablePlugin is set before this
        // constructor's body.
        expandablePlugin = new ExpandablePlugin(this);
        plugins.add(expandablePlugin);
        return Collections.unmodifiableList(plugins);
    }
}
