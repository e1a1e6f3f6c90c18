/*
 * Robolectric tests of the e-mail confirmation flow. Before each test a local ApiServer starts on
 * a free port, RegistrationTestSettings pointing at it is installed, and tracker events are
 * captured into a list. A test builds a Host activity with an empty container and asks
 * RegistrationConfirmFragment to show itself through a ConfirmServiceBuilder carrying the link
 * URI. It then polls the main looper until ConfirmationResultFragment's title appears. The After
 * method stops the server and clears the static tracker, so no later test inherits it.
 */
package com.dordarex.android.registration.confirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dordarex.android.registration.RegistrationConfig;
import com.dordarex.android.registration.RegistrationTestSettings;
import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cz.aukro.R;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class RegistrationConfirmTest {
    /**
     * Minimal activity hosting the confirmation screens: it supplies a frame with a generated id
     * as the fragment container and records the negative action in closed.
     */
    public static class Host extends AppCompatActivity implements ConfirmationHost {
        /**
         * generateViewId returns an id that can't collide with the resource-generated ids used
         * inside the fragments.
         */
        final int containerId = View.generateViewId();
        boolean closed;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme must be set before super.onCreate, because AppCompatActivity refuses to
            // set content without an AppCompat theme.
            setTheme(R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(containerId);
            setContentView(container);
        }

        @Override public void onNegativeAction() { closed = true; }

        @Override public void onLinkAction() { }
    }

    private ApiServer server;
    private final List<TrackEvent> events = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // Port 0 lets the OS choose a free port, so the server is reachable only through
        // server.url().
        server = ApiServer.start("127.0.0.1", 0);
        RegistrationConfig.setConfiguration(new RegistrationTestSettings(server));
        // events::add installs the list as the tracker, which lets the assertions read the last
        // recorded event.
        TrackerFacade.setTracker(events::add);
    }

    @After
    public void stop() {
        server.stop();
        TrackerFacade.setTracker(null);
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms between tries, which gives
     * about 5 seconds in all, because the result screen can depend on work outside the main
     * looper. It returns the title text once the result fragment's view contains R.id.title, or
     * null on timeout, which the caller's assertEquals then reports as a mismatch.
     */
    private String shownTitle(Host host) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Fragment panel = host.getSupportFragmentManager().findFragmentByTag(ConfirmationResultFragment.TAG);
            View view = panel == null ? null : panel.getView();
            TextView title = view == null ? null : (TextView) view.findViewById(R.id.title);
            if (title != null) {
                return title.getText().toString();
            }
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void aConfirmationLinkActivatesTheAccountAndShowsTheResult() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // The confirmation data sits in the part after #, not in the URI path.
        RegistrationConfirmFragment.newInstance(new ConfirmServiceBuilder(host.getSupportFragmentManager())
                .setDataUri(Uri.parse("https://aukro.test/signup/#/confirm/100/c0ffee"))
                .setContainerId(host.containerId));
        assertEquals(host.getString(R.string.reg_successTitle), shownTitle(host));
        // Only the last tracked event is checked, so earlier events recorded during the flow don't
        // affect the assertion.
        assertEquals("Registration_EmailActivationWithSucceed", events.get(events.size() - 1).getCategory());
        // The button is looked up on the whole activity; clicking it on the success screen must
        // reach Host.onNegativeAction.
        host.findViewById(R.id.actionButton).performClick();
        assertTrue(host.closed);
    }

    @Test
    public void aLinkWithoutAConfirmationPathShowsThatItIsNotValid() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // The same URI without the #/confirm part has to end on the unrecoverable-error screen.
        RegistrationConfirmFragment.newInstance(new ConfirmServiceBuilder(host.getSupportFragmentManager())
                .setDataUri(Uri.parse("https://aukro.test/signup/"))
                .setContainerId(host.containerId));
        assertEquals(host.getString(R.string.reg_unrecoverableErrorTitle), shownTitle(host));
    }
}
