/*
 * Checks that the bids dialog for offer 5002 lists exactly the bids the API replacement holds for
 * that offer. The test first places a bid through the API client, so at least one bid exists. It
 * then shows BidsDialogFragment in a host activity and polls until the view animator leaves its
 * first child. Finally it compares the list's item count with the count the server reports.
 */
package pl.ixdavia.android.buyers.offers.bids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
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
import pl.ixdavia.api.input.BidInput;
import pl.ixdavia.api.input.OffersBidsInput;
import pl.ixdavia.api.method.BidMethod;
import pl.ixdavia.api.method.OfferBidsMethod;
import pl.ixdavia.api.model.OfferBidsResults;
import pl.ixdavia.api.model.QuantityType;
import stubs.server.ApiServer;

/**
 * An offer's bids: the list shows the bids that the API replacement holds for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfferScreenTestSupport.App.class)
public class OfferBidsTest {

    private ApiServer server;
    private OfferScreenTestSupport.App app;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("127.0.0.1", 0);
        // setUp returns the test application, whose API client is used both to place the bid and
        // to read the expected count.
        app = OfferScreenTestSupport.setUp(server);
    }

    @After
    public void stop() {
        OfferScreenTestSupport.tearDown(server);
    }

    @Test
    public void listsTheOffersBids() throws Exception {
        BidInput bid = new BidInput();
        bid.setOfferId("5002");
        bid.setQuantity(1);
        bid.setPrice(1700.0);
        BidMethod method = new BidMethod();
        method.setInput(bid);
        // The bid is placed directly on the server before the dialog opens, so the list has
        // something to show.
        app.api.executeBlocking(method);

        OfferScreenTestSupport.Host host = Robolectric.buildActivity(OfferScreenTestSupport.Host.class).setup().get();
        DialogFragment bids = BidsDialogFragment.newInstance("5002", QuantityType.ITEM);
        // The fragment is a platform DialogFragment, so it goes through getFragmentManager rather
        // than the support manager.
        bids.show(host.getFragmentManager(), BidsDialogFragment.TAG);
        // Running the main looper executes the pending show transaction, so getDialog has views to
        // search.
        ShadowLooper.idleMainLooper();

        ViewAnimator animator = (ViewAnimator) bids.getDialog().findViewById(R.id.animator);
        // The loop waits, for at most about 10 seconds, until the animator moves off child 0 once
        // the bids have loaded.
        for (int i = 0; i < 200 && animator.getDisplayedChild() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, animator.getDisplayedChild());
        RecyclerView list = (RecyclerView) bids.getDialog().findViewById(R.id.bidsList);
        OfferBidsMethod held = new OfferBidsMethod();
        held.setInput(new OffersBidsInput("5002"));
        // The expected count is read from the server rather than fixed, so other bids on 5002 do
        // not break the test.
        int count = ((OfferBidsResults) app.api.executeBlocking(held)).getBids().size();
        assertTrue(count >= 1);
        assertEquals(count, list.getAdapter().getItemCount());
    }
}
