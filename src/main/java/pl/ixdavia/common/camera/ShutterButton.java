/*
 * Image button that disables itself on click. When a press ends, it posts a ShutterReleaseTask
 * with the new pressed state. wasPressed remembers the last seen state, so repeated drawable
 * refreshes post only once per release.
 */
package pl.ixdavia.common.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

@Deprecated
public class ShutterButton extends ImageView {

    private boolean wasPressed;

    public ShutterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShutterButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (isEnabled()) {
            setEnabled(false);
        }
        // Reports the click as handled whether or not the button was enabled.
        return true;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        boolean pressed = isPressed();
        if (pressed != wasPressed) {
            if (!pressed) {

                // Posting runs the task after the current state change has finished.
                post(new ShutterReleaseTask(this, pressed));
            }
            wasPressed = pressed;
        }
    }

}
