package pl.ixdavia.transact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cz.aukro.R;

/** The older bid and buy-now screens: offer shown, dialog opened, input checked and sent, result shown. */
@RunWith(RobolectricTestRunner.class)
public class TransactScreensTest {

    private static Intent intent(Class<?> screen, String uri) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).setData(Uri.parse(uri))
                .putExtra("offerName", "Old camera");
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void bidScreenOpensTheDialogWhichChecksAndSendsTheBid() throws Exception {
        String uri = "pl.ixdavia://bid?oid=5001&bidPrice=100&quantity=1&bidCount=0";
        Activity screen = Robolectric.buildActivity(BidActivity.class, intent(BidActivity.class, uri)).setup().get();
        assertEquals("Old camera", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        screen.findViewById(R.id.transactButton).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(BidDialogActivity.class.getName(), started.getComponent().getClassName());

        Activity dialog = Robolectric.buildActivity(BidDialogActivity.class, started).setup().get();
        ViewAnimator pages = (ViewAnimator) dialog.findViewById(R.id.transactAnimator);
        ((EditText) dialog.findViewById(R.id.userBid)).setText("50");
        dialog.findViewById(R.id.bid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pages.getDisplayedChild());
        assertTrue(dialog.findViewById(R.id.bid).isEnabled());

        ((EditText) dialog.findViewById(R.id.userBid)).setText("150");
        dialog.findViewById(R.id.bid).performClick();
        waitFor(() -> pages.getDisplayedChild() == 1);
        assertEquals(1, pages.getDisplayedChild());
        assertFalse(((TextView) dialog.findViewById(R.id.resultTitle)).getText().toString().isEmpty());
    }

    @Test
    public void buyNowDialogRejectsNoItemsAndKeepsTheTypedQuantityOnCancel() {
        String uri = "pl.ixdavia://buyNow?oid=5002&buyNowPrice=250&bidPrice=0&sellerId=7&sellerName=Jana";
        Activity screen = Robolectric.buildActivity(BuyNowActivity.class, intent(BuyNowActivity.class, uri)).setup().get();
        screen.findViewById(R.id.transactButton).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(BuyNowDialogActivity.class.getName(), started.getComponent().getClassName());

        BuyNowDialogActivity dialog = Robolectric.buildActivity(BuyNowDialogActivity.class, started).setup().get();
        ((EditText) dialog.findViewById(R.id.quantity)).setText("0");
        dialog.findViewById(R.id.buyNow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewAnimator) dialog.findViewById(R.id.transactAnimator)).getDisplayedChild());

        ((EditText) dialog.findViewById(R.id.quantity)).setText("2");
        dialog.findViewById(R.id.cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
        assertEquals("2", shadowOf(dialog).getResultIntent().getStringExtra("quantity"));
    }

    @Test
    public void resultScreenShowsWhatWasBoughtAndReportsBack() {
        String uri = "pl.ixdavia://buyNowResult?oid=5002&buyNowPrice=250&bidPrice=0&itemsBought=2&sellerId=7&sellerName=Jana";
        Activity screen = Robolectric.buildActivity(BuyNowResultActivity.class,
                intent(BuyNowResultActivity.class, uri)).setup().get();
        String price = ((TextView) screen.findViewById(R.id.price)).getText().toString();
        assertTrue(price, price.contains("2 x 250,00"));
        assertTrue(((TextView) screen.findViewById(R.id.info)).getText().toString().contains("Jana"));

        screen.findViewById(R.id.transactButton).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
