/*
 * Checks that the flags set on a built search request reach the intent that opening the deep link
 * starts.
 */
package pl.ixdavia.routing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pl.ixdavia.android.buyers.offers.model.OfferListType;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void theFlagsGivenToARequestOpenItsScreen() {
        // A plain activity that has been set up serves as the caller whose started intents the
        // shadow records.
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Navigation.openDeepLink(activity, new SearchRequestBuilder(OfferListType.BARGAIN)
                .withSortFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).build());
        // getFlags is compared whole, so any extra flag on the intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, shadowOf(activity).getNextStartedActivity().getFlags());
    }
}
