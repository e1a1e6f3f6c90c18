/*
 * Checks that the activity helper passes login changes on to an activity that listens for them,
 * and that Back is consumed only while a search is open.
 */
package pl.ixdavia.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.login.LoginStateListener;

@RunWith(RobolectricTestRunner.class)
public class ActivityHelperImplTest {

    /**
     * Keeps the last login state it is told, so the test can read what the helper passed on.
     */
    public static class ListeningActivity extends Activity implements LoginStateListener {
        LoginState state;

        @Override
        public void onLoginStateChanged(LoginState state) {
            this.state = state;
        }
    }

    @Test
    public void passesLoginToTheScreenAndClosesTheSearchOnBack() {
        final ListeningActivity activity = Robolectric.buildActivity(ListeningActivity.class).setup().get();
        final ActivityDelegate helper = new ActivityHelperImpl(activity, 0, 1);
        helper.init();

        helper.getLoginHelper().setLoginState(LoginState.LOGGED_IN);
        assertEquals(LoginState.LOGGED_IN, activity.state);

        final KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        helper.prepareSearch();
        // The first Back closes the search opened by prepareSearch and is consumed; the second,
        // with no search open, is left unhandled.
        assertTrue(helper.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(helper.onKeyDown(KeyEvent.KEYCODE_BACK, back));
    }
}
