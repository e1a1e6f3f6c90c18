/*
 * Saves a signed-in state and then walks a table of links and expected screens. For each link it
 * checks two things: that the manifest resolves a browsable VIEW intent to the routing activity,
 * and that the router, built with that intent, starts the expected screen and finishes. The login
 * state is cleared after the test.
 */
package pl.ixdavia.deeplinking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.ixdavia.Allegro;
import pl.ixdavia.android.common.base.LoginStateStore;
import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.android.common.base.module.model.SignInSession;
import pl.ixdavia.my.coupons.MyAllegroCouponsActivity;
import pl.ixdavia.offer.OfferActivity;

@RunWith(RobolectricTestRunner.class)
public class ScreenLinkTest {

    @After
    public void signOut() {
        // Removes the signed-in state so it does not carry over into other tests.
        LoginStateStore.getInstance().clearLoginState();
    }

    @Test
    public void eachLinkOpensItsScreen() {
        final Application app = RuntimeEnvironment.getApplication();
        LoginStateStore.init(app);
        final SignInSession state = new SignInSession();
        state.setLogin("buyer");
        state.setLoginState(LoginState.LOGGED_IN);
        LoginStateStore.getInstance().saveLoginState(state);
        // Each row is a link and the class name it must open. The offer rows cover several URL
        // forms for the same item id 123, one with an extra query parameter.
        final String[][] links = {
                {"allegro://screen/coupons", MyAllegroCouponsActivity.class.getName()},
                {"allegro://screen/main_screen", Allegro.class.getName()},
                {"http://www.example.com/red-shoes-i123.html", OfferActivity.class.getName()},
                {"https://www.example.com/ShowItem2.php?item=123", OfferActivity.class.getName()},
                {"http://www.example.com/item,red-shoes,123.html", OfferActivity.class.getName()},
                {"http://www.example.com/przedmiot,red-shoes,123.html?ref=x", OfferActivity.class.getName()},
                {"http://www.example.com/item/index/id/123", OfferActivity.class.getName()},
                {"http://www.example.com/item123_red-shoes", OfferActivity.class.getName()},
        };
        for (final String[] link : links) {
            // With CATEGORY_BROWSABLE added, only intent filters that declare that category can
            // match, as for a link opened from a browser.
            final Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link[0]))
                    .addCategory(Intent.CATEGORY_BROWSABLE);
            // Android hands the link to the routing activity that the manifest names for it.
            assertEquals(DeepLinkingRoutingActivity.class.getName(),
                    app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
            final DeepLinkingRoutingActivity activity = Robolectric.buildActivity(DeepLinkingRoutingActivity.class,
                    view).create().get();
            // The link is the failure message, so a failing row names itself.
            assertEquals(link[0], link[1], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }
}
