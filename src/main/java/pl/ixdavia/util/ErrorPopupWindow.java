/*
 * Popup for an ErrorEditText's error message. Its background swaps between the field's above and
 * below tooltip drawables to match where the window sits relative to its anchor.
 */
package pl.ixdavia.util;

import android.widget.PopupWindow;
import android.widget.TextView;

final class ErrorPopupWindow extends PopupWindow {

    final ErrorEditText editText;
    private TextView backgroundView;
    private boolean aboveAnchor = false;

    public ErrorPopupWindow(ErrorEditText editText, TextView contentView, int width, int height) {
        super(contentView, width, height);
        this.editText = editText;
        backgroundView = contentView;
    }

    public final void updateBackground(boolean aboveAnchor) {
        this.aboveAnchor = aboveAnchor;
        if (aboveAnchor) {
            backgroundView.setBackgroundDrawable(editText.tooltipAboveDrawable);
        } else {
            backgroundView.setBackgroundDrawable(editText.tooltipDrawable);
        }
    }

    @Override
    public void update(int x, int y, int width, int height, boolean force) {
        super.update(x, y, width, height, force);
        // Placement can flip on any update. After the base update, the background is changed only
        // when the placement differs from the one last applied.
        boolean above = isAboveAnchor();
        if (above != aboveAnchor) {
            updateBackground(above);
        }
    }
}
