/*
 * Lets the message input scroll its own text inside a scrolling parent. Each touch asks the parent
 * not to intercept events until the finger lifts. Returning false leaves normal EditText handling
 * in place.
 */
package pl.ixdavia.payment;

import android.view.MotionEvent;
import android.view.View;

final class MessageToSellerTouchListener implements View.OnTouchListener {

    final MessageToSellerFragment owner;

    MessageToSellerTouchListener(MessageToSellerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        view.getParent().requestDisallowInterceptTouchEvent(true);

        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }
}
