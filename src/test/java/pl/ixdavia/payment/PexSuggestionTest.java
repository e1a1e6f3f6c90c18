package pl.ixdavia.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cz.aukro.R;
import stubs.server.ApiServer;

/**
 * After a payment through a bank, the next checkout asks once whether to pay the same way, from
 * the account that the bank payment kept; its answer goes back to the checkout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class PexSuggestionTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("127.0.0.1", 0);
        SignedInApp.signIn(server.url());
    }

    @After
    public void stop() {
        // the checkout listens to the payment SDK's process-wide bus until it pauses
        CheckoutTest.opened.forEach(org.robolectric.android.controller.ActivityController::pause);
        CheckoutTest.opened.clear();
        server.stop();
    }

    /** A checkout of the notebook with its shipment chosen; returns the screen that it started, if any. */
    private static Intent checkout() throws InterruptedException {
        PaymentActivity checkout = CheckoutTest.checkout("5004", "Notebook Acer Aspire 15 novy", 12990);
        shadowOf(checkout).clearNextStartedActivities();
        CheckoutTest.chooseShipment(checkout, "PPL");
        return shadowOf(checkout).getNextStartedActivity();
    }

    @Test
    public void theBankPaidThroughLastTimeIsSuggestedOnceAndTheYesGoesBack() throws Exception {
        PaymentActivity first = CheckoutTest.checkout("5004", "Notebook Acer Aspire 15 novy", 12990);
        CheckoutTest.chooseShipment(first, "PPL");
        CheckoutTest.enterAddress(first);
        CheckoutTest.chooseBank(first, "mBank");
        first.findViewById(R.id.paymentPay).performClick();
        CheckoutTest.waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);

        Intent started = checkout();
        assertEquals(PexSuggestionDialog.class.getName(), started.getComponent().getClassName());
        assertNull(checkout());

        Activity dialog = Robolectric.buildActivity(PexSuggestionDialog.class, started).setup().get();
        assertEquals("Ucet v mBank", ((TextView) dialog.findViewById(R.id.payment_name)).getText().toString());
        CheckoutTest.find(dialog.getWindow().getDecorView(), android.widget.Button.class, "Yes").performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    }
}
