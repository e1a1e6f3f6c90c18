/*
 * Starts AllegroDialog with a DialogBuilder passed as the "builder" intent extra. It checks that
 * the title is visible and that the button container holds three children. Clicking the first
 * button finishes the activity with RESULT_OK.
 */
package pl.ixdavia.android.buyers.common.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cz.aukro.R;

@RunWith(RobolectricTestRunner.class)
public class AllegroDialogTest {

    @Test
    public void showsTheBuilderAndFinishesWithTheClickedButtonsResult() {
        final DialogBuilder builder = new DialogBuilder();
        builder.setTitle("What's new");
        builder.setMessage("Text");
        // Both listeners are null, so the finish and result checked below come from the dialog
        // itself, not from a listener.
        builder.setFirstButton("Close", null);
        builder.setSecondButton("Later", null);
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllegroDialog.class)
                .putExtra("builder", builder);

        final AllegroDialog dialog = Robolectric.buildActivity(AllegroDialog.class, intent).setup().get();

        final TextView title = (TextView) dialog.findViewById(R.id.dialogTitle);
        assertEquals("What's new", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
        final LinearLayout buttons = (LinearLayout) dialog.findViewById(R.id.buttonsContainer);
        // second button, divider, first button
        assertEquals(3, buttons.getChildCount());
        // Index 2 is the last child, because the container puts the first button after the
        // divider.
        final Button first = (Button) buttons.getChildAt(2);
        assertEquals("Close", first.getText().toString());

        first.performClick();

        // A null listener does not stop the click from finishing the activity with RESULT_OK.
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(dialog).getResultCode());
    }
}
