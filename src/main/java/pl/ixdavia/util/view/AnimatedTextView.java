package pl.ixdavia.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

/**
 * A text view that can draw attention to a changed text with a short pulse.
 */
public final class AnimatedTextView extends TextView {

    private static final int PULSE_DURATION = 150;

    public AnimatedTextView(final Context context) {
        super(context);
    }

    public AnimatedTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Grows the text a little and back. */
    public void animateText() {
        final ScaleAnimation pulse = new ScaleAnimation(1f, 1.15f, 1f, 1.15f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(PULSE_DURATION);
        pulse.setRepeatCount(1);
        pulse.setRepeatMode(Animation.REVERSE);
        startAnimation(pulse);
    }
}
