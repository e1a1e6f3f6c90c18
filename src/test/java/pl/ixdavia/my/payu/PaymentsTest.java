/*
 * Opens the payments list against the AppSession server and waits for both payments. It clicks the
 * one whose id is p1 and builds the details activity from the recorded intent. It then waits for
 * the name of a paid-for offer to show.
 */
package pl.ixdavia.my.payu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pl.ixdavia.api.model.MyPayment;
import pl.ixdavia.login.AppSession;
import pl.ixdavia.my.SignedInApp;
import stubs.server.ApiServer;

/**
 * My payments: the list comes from the API replacement, and choosing one opens its details with
 * the offers paid for.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {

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

    @Test
    public void choosingAPaymentShowsItsDetails() throws Exception {
        MyPaymentsListActivity list = Robolectric.buildActivity(MyPaymentsListActivity.class).setup().get();
        final ListFragment fragment = (ListFragment) list.getSupportFragmentManager().getFragments().get(0);
        // Requires a count of 2 and a MyPayment at position 1; instanceof is false for null, so
        // the wait also covers an item not yet set.
        assertTrue(SignedInApp.await(() -> fragment.getListAdapter().getCount() == 2
                && fragment.getListAdapter().getItem(1) instanceof MyPayment));

        // The list order is not relied on: the loop finds p1's position among the two rows, and
        // paid stays -1 if neither row matches.
        int paid = -1;
        for (int i = 0; i < 2; i++) {
            if ("p1".equals(((MyPayment) fragment.getListAdapter().getItem(i)).getId())) {
                paid = i;
            }
        }
        ListView view = fragment.getListView();
        // The found index is passed as both the position and the id.
        view.performItemClick(view, paid, paid);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MyPaymentDetailsActivity.class.getName(), next.getComponent().getClassName());

        // The recorded intent goes straight to a new controller, so the details screen gets
        // exactly the data the list put in it.
        final MyPaymentDetailsActivity details = Robolectric.buildActivity(MyPaymentDetailsActivity.class, next)
                .setup().get();
        assertTrue(AppSession.dump(details.getWindow().getDecorView()), SignedInApp.await(
                () -> AppSession.shows(details.getWindow().getDecorView(), "Sada sroubovaku 12 dilu")));
    }
}
