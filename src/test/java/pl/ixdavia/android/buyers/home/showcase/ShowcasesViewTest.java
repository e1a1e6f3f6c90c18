/*
 * Hands ShowcasesView three showcases parsed by Gson, one with an image, one without and one whose
 * action type is UNKNOWN, and expects the pager to get two pages.
 */
package pl.ixdavia.android.buyers.home.showcase;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import pl.ixdavia.api.model.Showcase;

/**
 * The showcases pager shows the showcases handed to it, leaving out those of an unknown action.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowcasesViewTest {

    @Test
    public void showsTheGivenShowcases() {
        ShowcasesView view = new ShowcasesView(RuntimeEnvironment.getApplication());
        Gson gson = new Gson();
        view.setShowcases(Arrays.asList(
                gson.fromJson("{\"image\":\"http://127.0.0.1/a.png\",\"action\":{}}", Showcase.class),
                gson.fromJson("{\"action\":{}}", Showcase.class),
                gson.fromJson("{\"action\":{\"type\":\"UNKNOWN\"}}", Showcase.class)));
        // Idling lets any update the view posted reach the adapter before its pages are counted.
        ShadowLooper.idleMainLooper();
        // Three showcases minus the one with the unknown action leaves 2, so a missing image does
        // not drop a showcase.
        assertEquals(2, view.viewPager.getAdapter().getCount());
    }
}
