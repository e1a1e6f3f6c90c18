/*
 * Tests code entry on the coupons screen against the AppSession server. The first test opens two
 * coupons screens and waits until the second shows animator child 2. It checks the campaign is
 * absent, submits the code, and then expects the coupon's name, its expiry date and the generated
 * toast. Finally it expects the same name on the first screen. The second test checks that
 * submitting starts no other activity. lists searches only the myCoupons view for a text.
 */
package pl.ixdavia.my.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ViewAnimator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cz.aukro.R;
import pl.ixdavia.android.common.base.util.DateFormatter;
import pl.ixdavia.login.AppSession;
import pl.ixdavia.my.SignedInApp;
import stubs.server.ApiServer;

/**
 * Coupons: a code typed on the coupons screen makes the API replacement generate that campaign's
 * coupon, which the screen then lists; another open coupons screen hears of it by the coupons
 * broadcast and lists it too.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = AppSession.startServer();
        AppSession.signIn();
    }

    @After
    public void stop() {
        AppSession.stop(server);
    }

    /**
     * Searches only inside myCoupons, so text in the code field or other views can't match.
     */
    private static boolean lists(Activity activity, String text) {
        return AppSession.shows(activity.findViewById(R.id.myCoupons), text);
    }

    @Test
    public void generatedCouponIsListedOnBothScreens() throws Exception {
        // Created first and never touched again, so it can only list the new coupon if it hears of
        // it from outside its own requests.
        final Activity other = Robolectric.buildActivity(MyAllegroCouponsActivity.class).setup().get();
        final Activity coupons = Robolectric.buildActivity(MyAllegroCouponsActivity.class).setup().get();
        final ViewAnimator states = (ViewAnimator) coupons.findViewById(R.id.myCouponsAnimator);
        // Waits for the animator to display child index 2 before the absence check; checked
        // earlier, the check could pass only because nothing had loaded yet.
        assertTrue(SignedInApp.await(() -> states.getDisplayedChild() == 2));
        assertFalse(lists(coupons, "Jarni sleva"));

        ((EditText) coupons.findViewById(R.id.enter_coupon_code)).setText("JARO");
        coupons.findViewById(R.id.receiveCouponButton).performClick();
        assertTrue(SignedInApp.await(() -> lists(coupons, "Jarni sleva")));
        // the campaign's coupon runs 30 days
        assertTrue(lists(coupons, new DateFormatter().formatDate(System.currentTimeMillis() / 1000 + 30 * 24 * 3600)));
        // ShadowToast reports the text of the latest toast, which is compared with the app's
        // string resource.
        assertEquals(coupons.getString(R.string.couponWasGenerated), ShadowToast.getTextOfLatestToast());
        // Polls again, because the other screen may update after this one has already shown the
        // coupon.
        assertTrue(SignedInApp.await(() -> lists(other, "Jarni sleva")));
    }

    @Test
    public void generatingStaysOnTheCouponsScreen() throws Exception {
        final Activity coupons = Robolectric.buildActivity(MyAllegroCouponsActivity.class).setup().get();
        ((EditText) coupons.findViewById(R.id.enter_coupon_code)).setText("JARO");
        coupons.findViewById(R.id.receiveCouponButton).performClick();
        assertTrue(SignedInApp.await(() -> lists(coupons, "Jarni sleva")));
        // null means the click started no activity; Robolectric records started intents instead of
        // running them.
        assertNull(shadowOf(coupons).getNextStartedActivity());
    }
}
