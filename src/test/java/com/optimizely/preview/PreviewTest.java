/*
 * Drives preview mode: a preview deep link handed to a plain activity puts the client in PREVIEW
 * and forces a variation, then the floating button's menu switches it. tearDown puts the static
 * mode back to NORMAL so it does not reach later tests.
 */
package com.optimizely.preview;

import org.robolectric.annotation.Config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.optimizely.OptimizelyClient;
import com.optimizely.OptimizelyMode;
import com.optimizely.OptimizelyTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The SDK on its own, without the app's Application, which starts it with the app's project.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PreviewTest {

    @After
    public void tearDown() {
        OptimizelyClient.setMode(OptimizelyMode.NORMAL);
    }

    @Test
    public void previewLinkForcesVariationsAndTheMenuSwitchesThem() throws Exception {
        OptimizelyTestSupport.start(RuntimeEnvironment.getApplication());
        // Project 1234 matches the token the support class starts with; x100=202 is what the
        // assertions below read as variation 202 of experiment 100.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("optimizely://preview?project=1234&x100=202"));
        Activity activity = Robolectric.buildActivity(Activity.class, link).setup().get();

        assertEquals(OptimizelyMode.PREVIEW, OptimizelyClient.getMode());
        assertEquals("202", OptimizelyClient.getExperiments().get("100"));

        ActivityEventSender.send(activity);
        NavigationView menu = FloatingButton.instance.getMenu();
        assertNotNull(menu);
        ExperimentList list = (ExperimentList) menu.screens.get(0);
        // Picks the variation list of experiment 100 by that experiment's index in the list
        // screen, so clicking position 0 selects its first variation, which the assertion expects
        // to be 201.
        ListView variations = list.itemViews.get(list.experiments.indexOf(
                OptimizelyClient.getInstance().getExperimentTracker().getExperiments().get("100")));
        variations.performItemClick(null, 0, 0);
        assertEquals("201", OptimizelyClient.getExperiments().get("100"));
    }
}
