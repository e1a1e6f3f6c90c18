/*
 * Checks the comment length and starts sending. Text of up to 250 characters starts a new thread
 * running SendCommentTask and records the click with two analytics trackers. Longer text only
 * shows a toast giving the excess.
 */
package pl.ixdavia.my.comments;

import android.view.View;
import android.widget.Toast;

import cz.aukro.R;

import pl.ixdavia.TrackingScreen;
import pl.ixdavia.ScreenAlias;
import pl.ixdavia.android.common.analytics.AnalyticsEvents;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.my.tracking.MyAllegroTracker;

final class SendButtonClickListener implements View.OnClickListener {
    final GiveCommentController controller;

    SendButtonClickListener(GiveCommentController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        // comments are limited to 250 characters
        int remaining = 250 - this.controller.commentText.getText().length();
        if (remaining >= 0) {
            SendCommentTask sendCommentTask = new SendCommentTask(this.controller);
            // The thread is kept on the controller so cancelling the progress dialog can interrupt
            // it.
            this.controller.sendThread = new Thread(sendCommentTask);
            this.controller.sendThread.start();
            AnalyticsManager.getInstance().trackClick(AnalyticsEvents.ActionLabel.GIVE_COMMENT);
            MyAllegroTracker.trackClick(TrackingScreen.MY_ALLEGRO_FEEDBACK_ADD, ScreenAlias.MY_ALLEGRO_FEEDBACK_ADD_FORM);
            return;
        }
        // -remaining is the number of characters over the limit; for example, 253 characters give
        // remaining = -3, so the plural form for 3 is used.
        Toast.makeText(this.controller.activity, this.controller.activity.getResources().getQuantityString(R.plurals.give_comment_comment_too_long, -remaining, -remaining), Toast.LENGTH_SHORT).show();
    }
}
