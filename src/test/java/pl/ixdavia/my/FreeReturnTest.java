/*
 * Requests a free return as the signed-in buyer, with SignedInApp as the application. Before each
 * test a loopback server starts and the buyer signs in. open builds the screen for an offer id and
 * clicks the request control at once. Offer 5006 should finish the screen with RESULT_OK and a
 * success toast. Offer 5001 should show the server's refusal in a dialog.
 */
package pl.ixdavia.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.widget.ViewAnimator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cz.aukro.R;
import stubs.server.ApiServer;

/**
 * Free return: the request goes to the API replacement, which accepts it only for a bought offer
 * that has free return.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class FreeReturnTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("127.0.0.1", 0);
        SignedInApp.signIn(server, "jan.novak", "heslo123");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The click comes right after setup, so each test begins with the request already sent.
     */
    private FreeReturnActivity open(String offerId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeReturnActivity.class)
                .setData(Uri.parse("pl.ixdavia://freeReturn?oid=" + offerId));
        FreeReturnActivity activity = Robolectric.buildActivity(FreeReturnActivity.class, intent).setup().get();
        activity.findViewById(R.id.requestCode).performClick();
        return activity;
    }

    @Test
    public void aBoughtOfferIsReturnedAndTheScreenEndsWithOk() throws Exception {
        final FreeReturnActivity activity = open("5006");
        // The answer comes asynchronously, so the test waits for the finish before reading the
        // result code.
        assertTrue(SignedInApp.await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The toast is compared with the app's own string resource, so a changed wording in
        // resources does not break the test.
        assertEquals(activity.getString(R.string.freeReturnRequestSuccess), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOfferNotBoughtShowsTheServerMessage() throws Exception {
        final FreeReturnActivity activity = open("5001");
        assertTrue(SignedInApp.await(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("You did not buy this offer",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // After the refusal, the request animator shows its child at index 1.
        assertEquals(1, ((ViewAnimator) activity.findViewById(R.id.requestCodeAnimator)).getDisplayedChild());
    }
}
