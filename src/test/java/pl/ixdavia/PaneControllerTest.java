/*
 * Checks PaneController on a real AppCompatActivity: a fragment shown in the first pane as home
 * lands in the fragment container, is found by name and allows going back; after saving state to a
 * Bundle, a second controller created from it finds it and has FIRST active.
 */
package pl.ixdavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PaneControllerTest {

    @Test
    public void showsFragmentsInTheirPaneAndFindsThemAgainAfterRecreation() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        PaneController panes = new PaneController(activity, true);
        panes.onCreate(null);

        Fragment fragment = new Fragment();
        panes.showFragment(fragment, Pane.FIRST, "home");
        // Fragment transactions run later by default; executing the pending ones attaches the
        // fragment before the lookups.
        activity.getSupportFragmentManager().executePendingTransactions();

        assertSame(fragment, activity.getSupportFragmentManager().findFragmentById(cz.aukro.R.id.fragment_container));
        assertSame(fragment, panes.findFragmentByName("home"));
        assertTrue(panes.canGoBack());

        Bundle state = new Bundle();
        panes.onSaveInstanceState(state);
        // Built on the same activity, so it finds the fragment still held by the same fragment
        // manager.
        PaneController restored = new PaneController(activity, true);
        restored.onCreate(state);
        assertSame(fragment, restored.findFragmentByName("home"));
        assertEquals(Pane.FIRST, restored.getActivePane());
    }
}
