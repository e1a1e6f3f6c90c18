/*
 * Collects optional drawables for the selected, pressed, focused and default states and turns them
 * into a StateListDrawable.
 */
package com.payu.android.sdk.internal;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

public final class StateDrawableBuilder {
    public Drawable pressedDrawable;
    public Drawable focusedDrawable;
    public Drawable selectedDrawable;
    public Drawable defaultDrawable;

    public StateListDrawable build() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry that matches, so selected wins over pressed and
        // focused, and the wildcard default, added last, applies only otherwise.
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        stateListDrawable.addState(StateSet.WILD_CARD, defaultDrawable);
        return stateListDrawable;
    }
}
