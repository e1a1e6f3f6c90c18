package pl.ixdavia.payment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the message field scroll its own text instead of the form scrolling around it.
 */
final class MessageTouchListener implements View.OnTouchListener {

    private final PaymentHDActivity activity;

    MessageTouchListener(PaymentHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
        return false;
    }
}
