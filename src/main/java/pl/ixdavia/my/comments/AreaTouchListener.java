package pl.ixdavia.my.comments;

import android.view.MotionEvent;
import android.view.View;

final class AreaTouchListener implements View.OnTouchListener {
    final GiveCommentController controller;

    AreaTouchListener(GiveCommentController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the rating
        // bar still handles the touch.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.controller.onClick(v);
        }
        return false;
    }
}
