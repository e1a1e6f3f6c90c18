/*
 * Launches the app signed out against the API replacement and waits for a known bargain title. It
 * checks that the watched section is gone and the sign-in prompt visible. It then taps a bargain,
 * a popular category, the primary button and the first secondary button, and reads each started
 * intent in turn from the shadow activity. The checks cover the target class and the extras or
 * action each screen needs.
 */
package pl.ixdavia.android.buyers.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import pl.ixdavia.Allegro;
import pl.ixdavia.android.buyers.offers.model.OfferItem;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.listing.BargainsActivity;
import pl.ixdavia.listing.MainScreenListingActivity;
import pl.ixdavia.localization.PopularCategory;
import pl.ixdavia.my.MyAllegroActivity;
import pl.ixdavia.my.MyAllegroPage;
import stubs.server.ApiServer;

/**
 * The home screen (HomeFragment on the launcher) for a signed-out user: the bargains come from
 * the API replacement, the personal sections are hidden and the sign-in prompt shows; a tapped
 * bargain opens its offer, a tapped popular category its listing, the bargains button the
 * bargains screen and the watched button the account's watched offers.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        // The fixed port is the one the app's address setting names, so the home screen's loads
        // reach this server.
        server = ApiServer.start("127.0.0.1", 8089);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showsTheSectionsAndOpensWhatIsTapped() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Allegro activity = Robolectric.buildActivity(Allegro.class, launcher).setup().get();
        View root = activity.getWindow().getDecorView();
        TextView bargain = null;
        // Polls at most 100 rounds of 50 ms, about 5 s, idling the looper so loaded bargains are
        // bound to views.
        for (int i = 0; i < 100 && bargain == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            bargain = find(root, "Mobilni telefon Nokia 3310 modry");
        }
        assertNotNull(bargain);
        // With no one signed in, the watched offers section is GONE rather than empty.
        assertEquals(View.GONE, activity.findViewById(cz.aukro.R.id.offers_section_watched).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(HomeViewIds.LOGIN_PROMPT).getVisibility());

        // getNextStartedActivity hands back started intents one at a time, so each click below is
        // checked against its own intent.
        ShadowActivity shadow = shadowOf(activity);
        ((View) bargain.getParent()).performClick();
        // The click went to the title's parent, the tappable item, not the TextView itself.
        Intent offer = shadow.getNextStartedActivity();
        assertEquals(BargainsActivity.class.getName(), offer.getComponent().getClassName());
        // The bargain reaches the offer screen as a serialized OfferItem under "showOfferData",
        // with id "5001".
        assertEquals("5001", ((OfferItem) offer.getSerializableExtra("showOfferData")).getId());

        // The title is read from the category's string resource, so the check follows the app's
        // own text.
        String electronics = activity.getString(PopularCategory.ELECTRONICS.getTitleRes());
        ((View) find(root, electronics).getParent()).performClick();
        Intent listing = shadow.getNextStartedActivity();
        assertEquals(MainScreenListingActivity.class.getName(), listing.getComponent().getClassName());
        // The listing intent's data URI carries the category id as the query parameter cid, here
        // "1", and the category itself as a parcelable extra.
        assertEquals("1", listing.getData().getQueryParameter("cid"));
        assertEquals(electronics, ((CategoryItem) listing.getParcelableExtra("currentCategory")).getName());

        // The primary button opens the bargains screen. The first secondary button opens the
        // account screen with the watched-active page named in the action.
        activity.findViewById(HomeViewIds.PRIMARY_BUTTON).performClick();
        assertEquals(BargainsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(HomeViewIds.SECONDARY_BUTTON_1).performClick();
        Intent watched = shadow.getNextStartedActivity();
        assertEquals(MyAllegroActivity.class.getName(), watched.getComponent().getClassName());
        assertEquals(MyAllegroPage.WATCHED_ACTIVE.name(), watched.getAction());
    }

    /**
     * Returns the first TextView with exactly that text, depth first, or null when none is found.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
