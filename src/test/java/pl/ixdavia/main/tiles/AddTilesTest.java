/*
 * Adds a stripe through the add screen. The test opens the add screen from its URI and records how
 * many tiles the tile source has. It picks the type at position 2 and the count at position 3,
 * idling the main looper after each choice. Then it clicks add and expects one more tile at the
 * old end, with type id 2 and value id 15.
 */
package pl.ixdavia.main.tiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cz.aukro.R;

import pl.ixdavia.Allegro;

/**
 * Add a stripe: a type and a count chosen in the spinners, "Add" puts the stripe at the end of the
 * main screen's stripes (the stripes table and the tile store) and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AddTilesTest {

    @Test
    public void chosenStripeIsAddedAtTheEnd() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("pl.ixdavia://addStripe"))
                .setClass(RuntimeEnvironment.getApplication(), AddTilesActivity.class);
        AddTilesActivity activity = Robolectric.buildActivity(AddTilesActivity.class, intent).setup().get();
        int before = Allegro.tileSource.getTiles().size();
        Spinner types = (Spinner) activity.findViewById(R.id.stripeTypes);
        Spinner values = (Spinner) activity.findViewById(R.id.stripeTypeValues);
        assertEquals("Watched", types.getAdapter().getItem(2));

        types.setSelection(2);
        // Spinner selection callbacks go through the main looper. Idling runs them, so the count
        // spinner holds the entries for the chosen type before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15 offers", values.getAdapter().getItem(3));
        values.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        // The add click also finishes the screen, which the first assertion checks.
        activity.findViewById(R.id.add).performClick();

        assertTrue(activity.isFinishing());
        List<Tile> tiles = Allegro.tileSource.getTiles();
        assertEquals(before + 1, tiles.size());
        // The new tile sits at index before, the old size. Its type id 2 matches the type's
        // spinner position.
        assertEquals(2, tiles.get(before).getTypeId());
        // The value id is 15, taken from the "15 offers" entry, not its spinner position 3.
        assertEquals(15, tiles.get(before).getValueId());
    }
}
