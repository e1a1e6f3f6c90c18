/*
 * Wraps an API exception with error code "7200" in ApiErrorMessage and checks isCode7200. It then
 * shows the error's user message through DialogHelper on a bare AppCompatActivity and finds that
 * message in the dialog.
 */
package pl.ixdavia.android.buyers.common.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import pl.ixdavia.android.common.base.error.ApiErrorMessage;
import pl.ixdavia.api.exception.AllegroApiErrorData;
import pl.ixdavia.api.exception.AllegroApiException;

@RunWith(RobolectricTestRunner.class)
public class ApiErrorDialogTest {

    @Test
    public void showsTheApiUserMessage() {
        // There is one error entry with code "7200" and HTTP status 400. The third argument is the
        // text later expected as the user message.
        final AllegroApiException exception = new AllegroApiException(Collections.singletonList(
                new AllegroApiErrorData("bad offer", "7200", "This offer has ended.", null, "/offers/1")), 400);
        final ApiErrorMessage error = new ApiErrorMessage(exception);
        assertTrue(error.isCode7200());

        // A plain AppCompatActivity is enough, since DialogHelper needs only an activity to show
        // its dialog on.
        final Activity activity = Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class)
                .setup().get();
        new DialogHelper(activity).showOkDialog("Error", error.getUserMessage());
        // Idling the looper lets the posted show run before getLatestDialog is read.
        ShadowLooper.idleMainLooper();

        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("This offer has ended.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
