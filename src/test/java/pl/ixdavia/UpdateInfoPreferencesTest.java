/*
 * Exercises UpdateInfoPreferences alone, with no server: when the daily check falls due, and how
 * the two outdated marks combine and are cleared.
 */
package pl.ixdavia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateInfoPreferencesTest {

    @Test
    public void checkIsDueOncePerDayAndOutdatedMarksHoldUntilCleared() {
        UpdateInfoPreferences prefs = new UpdateInfoPreferences(RuntimeEnvironment.getApplication());
        assertTrue(prefs.isCheckDue(0));

        prefs.saveDateChecked(System.currentTimeMillis());
        assertFalse(prefs.isCheckDue(0));
        // 86,400,001 ms is one millisecond over 24 hours, so the check is due again.
        prefs.saveDateChecked(System.currentTimeMillis() - 86400001L);
        assertTrue(prefs.isCheckDue(0));

        // The OS mark alone leaves isOutdatedNotSupported false. It turns true only once
        // markOutdated is also set.
        prefs.markOsNotSupported();
        assertFalse(prefs.isOutdatedNotSupported());
        prefs.markOutdated();
        assertTrue(prefs.isOutdatedForCurrentVersion());
        assertTrue(prefs.isOutdatedNotSupported());

        prefs.clearOutdatedState();
        assertFalse(prefs.isOutdatedForCurrentVersion());
        assertFalse(prefs.isOutdatedNotSupported());
    }
}
