/*
 * Helpers that hide or show a TextView's right compound drawable, or build an invisible copy of
 * the hidden drawable resource.
 */
package pl.ixdavia.android.buyers.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public final class DrawableUtils {

    /**
     * Makes visible/invisible drawableRight of given TextView
     */
    public static void setRightDrawableVisible(TextView tv, boolean visible) {
        final Drawable[] drawables = tv.getCompoundDrawables();
        // Index 2 of getCompoundDrawables is the right drawable (order left, top, right, bottom);
        // it must be non-null or this throws. Alpha 0 hides it while it keeps its bounds.
        drawables[2].setAlpha(visible ? 255 : 0);
        drawables[2].setVisible(visible, visible);
        // Reapplies the drawables so the change takes effect; only left and right are kept, top
        // and bottom become null.
        tv.setCompoundDrawablesWithIntrinsicBounds(drawables[0], null, drawables[2], null);
    }

    /**
     * Returns hidden drawable
     */
    public static Drawable createHiddenDrawable(Context context) {
        Drawable d = context.getResources().getDrawable(DrawableIds.hiddenDrawable);
        Drawable dd = d.mutate(); // avoids messing with original drawable
        // Falls back to the shared instance if mutate returns null.
        if (dd == null) {
            dd = d;
        }
        dd.setVisible(false, false);
        dd.setAlpha(0);
        return dd;
    }
}
