/*
 * Opens the comments still to give: showPage puts a WaitingFeedbacksFragment into the host, and
 * launch opens WaitingFeedbacksActivity only after the login check.
 */
package pl.ixdavia.my;

import android.app.Activity;
import android.net.Uri;

import pl.ixdavia.login.LoginSuccessfulActivityAction;
import pl.ixdavia.my.comments.WaitingFeedbacksActivity;
import pl.ixdavia.my.comments.WaitingFeedbacksFragment;
import pl.ixdavia.util.ActivityUtils;

final class WaitingFeedbacksAction implements PageAction {

    @Override
    public final void showPage(final MyAllegroHost page) {
        // MyAllegroActivity looks for this tag, so it can reload the list after a comment has been
        // given.
        MyAllegroPage.addFragment(page, new WaitingFeedbacksFragment(), "WaitingFeedbacksFragment");
    }

    @Override
    public final void launch(final MyAllegroHost page) {
        Activity activity = page.getActivity();
        // The activity start is wrapped in a LoginSuccessfulActivityAction with the
        // waitingFeedbacks URI and handed to requireLogin.
        ActivityUtils.requireLogin(activity,
                new LoginSuccessfulActivityAction(WaitingFeedbacksActivity.class,
                        Uri.parse("pl.ixdavia://waitingFeedbacks?"), null, 0));
    }
}
