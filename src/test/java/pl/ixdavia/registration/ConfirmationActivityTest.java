/*
 * Each test starts a local API server on a free port, points the registration settings at it and
 * mutes the tracker. It then opens the confirmation activity with a view intent and polls until
 * the result panel shows a title.
 */
package pl.ixdavia.registration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dordarex.android.registration.RegistrationConfig;
import com.dordarex.android.registration.RegistrationTestSettings;
import com.dordarex.android.registration.confirm.ConfirmationResultFragment;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cz.aukro.R;
import stubs.server.ApiServer;

/**
 * The sign-up link from the activation e-mail opens the confirmation screen, which activates the
 * account on the API replacement and shows the result; a link whose code is not the account's is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmationActivityTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, so no fixed port has to be available.
        server = ApiServer.start("127.0.0.1", 0);
        RegistrationConfig.setConfiguration(new RegistrationTestSettings(server));
        // A no-op tracker, so events raised during the tests go nowhere.
        TrackerFacade.setTracker(event -> { });
    }

    @After
    public void stop() {
        server.stop();
        // Clearing the tracker keeps this test's no-op from leaking into later tests.
        TrackerFacade.setTracker(null);
    }

    @Test
    public void theSignUpLinkActivatesTheAccount() throws Exception {
        // The two links differ only in their last segment, so that segment alone decides between
        // success and refusal.
        ConfirmationActivity activity = open("http://127.0.0.1/signup/#/confirm/100/c0ffee");
        assertEquals(activity.getString(R.string.reg_successTitle), shownTitle(activity));
    }

    @Test
    public void aLinkWithAnotherCodeIsRefused() throws Exception {
        ConfirmationActivity activity = open("http://127.0.0.1/signup/#/confirm/100/bad0c0de");
        assertEquals(activity.getString(R.string.reg_unrecoverableErrorTitle), shownTitle(activity));
    }

    private static ConfirmationActivity open(String uri) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                .setClass(RuntimeEnvironment.getApplication(), ConfirmationActivity.class);
        return Robolectric.buildActivity(ConfirmationActivity.class, link).setup().get();
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms each round, which is about
     * five seconds plus idle time. It returns null if no title appears, and the assertEquals then
     * fails.
     */
    private static String shownTitle(ConfirmationActivity activity) throws InterruptedException {
        String title = null;
        for (int i = 0; i < 500 && title == null; i++) {
            // Runs queued main-thread work, such as posted fragment transactions.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment panel = activity.getSupportFragmentManager().findFragmentByTag(ConfirmationResultFragment.TAG);
            View view = panel == null ? null : panel.getView();
            TextView shown = view == null ? null : (TextView) view.findViewById(R.id.title);
            title = shown == null ? null : shown.getText().toString();
            Thread.sleep(10);
        }
        return title;
    }
}
