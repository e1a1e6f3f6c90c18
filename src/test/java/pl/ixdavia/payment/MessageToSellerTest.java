/*
 * Robolectric tests, with no server, for the message-to-seller activity. open() builds it with a
 * message extra; one test edits and confirms the message, and the other tries to confirm one that
 * is over the limit.
 */
package pl.ixdavia.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.google.common.base.Strings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cz.aukro.R;

/** Message to the seller: the screen shows the message it was given and returns the edited one. */
@RunWith(RobolectricTestRunner.class)
public class MessageToSellerTest {

    /**
     * Gives an explicit component, a messageToSeller data URI and the message extra; setup() runs
     * the activity to resumed.
     */
    private static Activity open(String message) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageToSellerActivity.class)
                .setData(Uri.parse("pl.ixdavia://messageToSeller")).putExtra("message", message);
        return Robolectric.buildActivity(MessageToSellerActivity.class, intent).setup().get();
    }

    @Test
    public void editedMessageGoesBackToCheckout() {
        Activity activity = open("Please pack it well");
        EditText input = (EditText) activity.findViewById(R.id.messageToSellerText);
        // The given message is put into the field on start.
        assertEquals("Please pack it well", input.getText().toString());

        input.setText("Deliver after 5 pm");
        activity.findViewById(R.id.messageToSellerOk).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the edited text under messageToSeller, a different key from the
        // message extra it was given.
        assertEquals("Deliver after 5 pm", shadowOf(activity).getResultIntent().getStringExtra("messageToSeller"));
    }

    @Test
    public void messageOverTheLimitIsNotAccepted() {
        Activity activity = open(null);
        EditText input = (EditText) activity.findViewById(R.id.messageToSellerText);
        // A null message extra leaves the field empty.
        assertEquals("", input.getText().toString());

        input.setText(Strings.repeat("x", 251));
        activity.findViewById(R.id.messageToSellerOk).performClick();

        // A 251-character message is refused, so the screen stays open.
        assertFalse(activity.isFinishing());
    }
}
