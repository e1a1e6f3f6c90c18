/*
 * Robolectric tests that open the bids screen from a showBids deep link while the app's API calls
 * go to a local ApiServer, started before each test and torn down after it. The list test polls
 * until the screen's animator leaves its first child. It then checks the row count against the
 * bids the app's own API returns for the same offer, so the expected count follows the server's
 * data. The other test rebuilds the activity as a rotation would and counts the bids fragments
 * still added.
 */
package pl.ixdavia.offer.bids;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import cz.aukro.R;
import pl.ixdavia.android.buyers.offers.OfferScreenTestSupport;
import pl.ixdavia.api.input.OffersBidsInput;
import pl.ixdavia.api.method.OfferBidsMethod;
import pl.ixdavia.api.model.OfferBidsResults;
import stubs.server.ApiServer;

/**
 * The older bids screen: the bids of the offer in its link, under the unit its link names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfferScreenTestSupport.App.class)
public class OfferBidsActivityTest {

    private ApiServer server;
    private OfferScreenTestSupport.App app;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("127.0.0.1", 0);
        // The returned app is kept because listsTheLinkedOffersBids fetches its expected count
        // through app.api.
        app = OfferScreenTestSupport.setUp(server);
    }

    @After
    public void stop() {
        OfferScreenTestSupport.tearDown(server);
    }

    @Test
    public void listsTheLinkedOffersBids() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("pl.ixdavia://showBids?referrer=5002&countryId=56&quantityType=1"));
        OfferBidsActivity activity = Robolectric.buildActivity(OfferBidsActivity.class, intent).setup().get();

        ViewAnimator animator = (ViewAnimator) activity.findViewById(R.id.animator);
        // Up to 200 passes of 50 ms, about 10 seconds. Idling the main looper each pass delivers
        // results posted by the background load, and the loop ends as soon as the animator has
        // moved off child 0.
        for (int i = 0; i < 200 && animator.getDisplayedChild() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // If the loop ran out of passes the animator is still on child 0 and this fails.
        assertEquals(1, animator.getDisplayedChild());
        OfferBidsMethod held = new OfferBidsMethod();
        held.setInput(new OffersBidsInput("5002"));
        // Offer 5002 is the referrer in the link, so this blocking call asks for the same bids the
        // screen loaded.
        int count = ((OfferBidsResults) app.api.executeBlocking(held)).getBids().size();
        assertEquals(count, ((RecyclerView) activity.findViewById(R.id.bidsList)).getAdapter().getItemCount());
        // quantityType=1 in the link is expected to select the quantityPair label.
        assertEquals(activity.getString(R.string.quantityPair),
                ((TextView) activity.findViewById(R.id.quantityLabel)).getText().toString());
    }

    @Test
    public void keepsOneBidsListWhenTurned() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("pl.ixdavia://showBids?referrer=5002&countryId=56&quantityType=1"));
        // recreate() destroys the activity and rebuilds it from its saved state, so restored
        // fragments sit beside any that the new instance adds.
        OfferBidsActivity activity = Robolectric.buildActivity(OfferBidsActivity.class, intent).setup().recreate().get();

        int lists = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // isAdded() skips fragments the manager still lists but that are not attached.
            if (fragment instanceof BidsFragment && fragment.isAdded()) {
                lists++;
            }
        }
        assertEquals(1, lists);
    }
}
