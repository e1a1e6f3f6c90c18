/*
 * Checks that the configuration screen saves reordered and hidden stripes. The helper open builds
 * the configuration screen from its URI and explicit class. The test reads the ids of the first
 * two stripes and moves the first one to index 2 through TileDropListener. It then clicks the
 * enabled box of the row now on top and takes the screen through pause, stop and destroy. The
 * stored tiles are then read from the application's tileSource, and a second screen from open must
 * show the same order and unchecked box. Ids are compared, not names, so the check holds whatever
 * the stripes are called.
 */
package pl.ixdavia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cz.aukro.R;

import pl.ixdavia.Allegro;
import pl.ixdavia.main.tiles.Tile;

/**
 * Configure main screen: the stripes are listed by name; one moved and one hidden are kept in the
 * stripes table and the tile store, and shown so when the screen opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigureMainScreenTest {

    @Test
    public void reorderedAndHiddenStripesAreKept() {
        ActivityController<ConfigureMainScreenActivity> controller = open();
        ConfigureMainScreenActivity activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.tile_pages_list);
        ListAdapter adapter = list.getAdapter();
        // Six stripes, and the first row's name carries its count in brackets.
        assertEquals(6, adapter.getCount());
        assertEquals("Recently viewed (10)",
                ((TextView) adapter.getView(0, null, list).findViewById(R.id.tileName)).getText().toString());
        // The ids are captured before the move, since positions change with it.
        long first = adapter.getItemId(0);
        long second = adapter.getItemId(1);

        // Moving from 0 to 2 turns an order A, B, C into B, C, A. The former second stripe ends on
        // top and the first lands at index 2, as the assertions below expect.
        new TileDropListener(activity).onDrop(0, 2);
        // After the move, row 0 is the former second stripe, so that is the one hidden.
        adapter.getView(0, null, list).findViewById(R.id.tileEnabled).performClick();
        // The store is read only after the screen has gone through pause, stop and destroy.
        controller.pause().stop().destroy();

        Tile top = Allegro.tileSource.getTiles().get(0);
        assertEquals(second, top.getId());
        assertFalse(top.isEnabled());
        // Index 2 holds the first stripe, so the move was saved as a whole and not just its top
        // row.
        assertEquals(first, Allegro.tileSource.getTiles().get(2).getId());

        ConfigureMainScreenActivity again = open().get();
        ListView shown = (ListView) again.findViewById(R.id.tile_pages_list);
        assertEquals(6, shown.getAdapter().getCount());
        assertEquals(second, shown.getAdapter().getItemId(0));
        // The reopened screen takes the unchecked state from storage, not from the destroyed
        // screen.
        assertFalse(((CheckBox) shown.getAdapter().getView(0, null, shown).findViewById(R.id.tileEnabled)).isChecked());
    }

    private static ActivityController<ConfigureMainScreenActivity> open() {
        // The explicit class makes the ACTION_VIEW intent open exactly this activity. setup runs
        // create through resume.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("pl.ixdavia://configure"))
                .setClass(RuntimeEnvironment.getApplication(), ConfigureMainScreenActivity.class);
        return Robolectric.buildActivity(ConfigureMainScreenActivity.class, intent).setup();
    }
}
