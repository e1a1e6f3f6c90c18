package pl.ixdavia.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cz.aukro.R;
import pl.ixdavia.api.model.PaymentMethod;
import pl.ixdavia.payment.type.PaymentMethodCategory;

/** The suggestion to pay with the stored bank account: asked once, its answer goes back to the checkout. */
@RunWith(RobolectricTestRunner.class)
public class PexSuggestionTest {

    @Test
    public void storedAccountIsSuggestedOnceAndTheYesGoesBack() {
        Activity checkout = Robolectric.buildActivity(Activity.class).setup().get();
        LastPaymentMethodStore store = new LastPaymentMethodStore(new PaymentMethodStorage(checkout));
        AppPaymentMethod account = AppPaymentMethod.create(new Gson().fromJson("{\"id\":\"pex\",\"name\":\"mBank ucet\"}",
                PaymentMethod.class), PaymentMethodCategory.STORED_BANK_ACCOUNT, null);

        new PexSuggestionLauncher(checkout, store).launchPexSuggestion(ImmutableList.of(account));
        Intent started = shadowOf(checkout).getNextStartedActivity();
        assertEquals(PexSuggestionDialog.class.getName(), started.getComponent().getClassName());
        new PexSuggestionLauncher(checkout, store).launchPexSuggestion(ImmutableList.of(account));
        assertNull(shadowOf(checkout).getNextStartedActivity());

        Activity dialog = Robolectric.buildActivity(PexSuggestionDialog.class, started).setup().get();
        assertEquals("mBank ucet", ((TextView) dialog.findViewById(R.id.payment_name)).getText().toString());
        CheckoutTest.find(dialog.getWindow().getDecorView(), android.widget.Button.class, "Yes").performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    }
}
