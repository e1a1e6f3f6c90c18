/*
 * Turns taps on the right-hand icon of an EditIconView into clearing its text.
 */
package pl.ixdavia.util;

import android.view.MotionEvent;
import android.view.View;

final class IconTouchListener implements View.OnTouchListener {

    final EditIconView iconView;

    private IconTouchListener(EditIconView iconView) {
        this.iconView = iconView;
    }

    IconTouchListener(EditIconView iconView, byte unused) {
        this(iconView);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right drawable. When it is null, every touch
        // passes through unhandled.
        if (iconView.getCompoundDrawables()[2] != null) {
            // The hit zone is x past the width minus icon width, right padding and margin. For
            // example, 400 - 48 - 16 - 8 gives x > 328.
            boolean tappedX = event.getX() > iconView.getWidth() - iconView.icon.getIntrinsicWidth()
                    - iconView.getPaddingRight() - iconView.iconMargin;
            if (tappedX) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    iconView.clearText();
                }
                // Every event in the zone is consumed so the field itself does not react, but the
                // text is cleared only on ACTION_UP.
                return true;
            }
        }
        return false;
    }
}
