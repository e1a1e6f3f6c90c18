/*
 * Opens the card entry screen with a payment point built from JSON, then submits the form twice
 * through one helper. The helper fills the number, month, year and CVV fields, clicks add and
 * idles the looper. The first submit must start nothing and the second must start AllegroDialog,
 * the save prompt.
 */
package pl.ixdavia.transact.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import cz.aukro.R;
import pl.ixdavia.android.buyers.common.ui.dialog.AllegroDialog;
import pl.ixdavia.api.model.PayuPos;
import pl.ixdavia.payment.SignedInApp;

/** Entering a card: invalid fields are marked and nothing is sent; a valid card goes on to the save prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class AddCardTest {

    /**
     * Fills all four fields and clicks add, then idles so anything the click posts has run before
     * the caller checks started activities.
     */
    private static void fill(Activity activity, String number, String month, String year, String cvv) {
        ((EditText) activity.findViewById(R.id.creditCardNumber)).setText(number);
        ((EditText) activity.findViewById(R.id.expirationDateMonth)).setText(month);
        ((EditText) activity.findViewById(R.id.expirationDateYear)).setText(year);
        ((EditText) activity.findViewById(R.id.cvv)).setText(cvv);
        activity.findViewById(R.id.addNewCard).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void cardIsCheckedBeforeItGoesOn() {
        // The payment point goes in as the "pos" extra, deserialised by Gson with only its id set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCardActivity.class)
                .putExtra("pos", new Gson().fromJson("{\"id\":\"145227\"}", PayuPos.class));
        Activity activity = Robolectric.buildActivity(AddCardActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        // Month 13 and a one-digit CVV must fail the checks, so no activity is started.
        fill(activity, "4111111111111111", "13", "2030", "1");
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Month 12 and a three-digit CVV pass, and the save prompt is started as AllegroDialog.
        fill(activity, "4111111111111111", "12", "2030", "123");
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        assertNotNull(prompt);
        assertEquals(AllegroDialog.class.getName(), prompt.getComponent().getClassName());
    }
}
