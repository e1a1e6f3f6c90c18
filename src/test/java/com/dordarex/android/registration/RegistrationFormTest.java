/*
 * Robolectric tests of the registration flow against a local ApiServer: a form sent without an
 * email, the presenter registering once and then meeting a taken email, and the summary page.
 * Setup points the registration config at the server and collects tracker events into a list,
 * which the tests read to learn what happened. Teardown stops the server and removes the tracker,
 * and waitFor runs the main looper until a condition holds.
 */
package com.dordarex.android.registration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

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
public class RegistrationFormTest {
    /**
     * Minimal host activity. The tests add their fragments to its container with the scrollView
     * id, and the AppCompat theme is set before super.onCreate, as AppCompat activities require.
     */
    public static class Host extends AppCompatActivity implements RegistrationHost {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.scrollView);
            setContentView(container);
        }

        @Override
        public void onRegistrationSucceeded(String email) {
        }
    }

    private ApiServer server;
    private final List<TrackEvent> events = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, so test runs do not clash.
        server = ApiServer.start("127.0.0.1", 0);
        RegistrationConfig.setConfiguration(new RegistrationTestSettings(server));
        TrackerFacade.setTracker(events::add);
    }

    @After
    public void stop() {
        server.stop();
        // Removes the static tracker, so it stops adding to this test instance's list once the
        // test ends.
        TrackerFacade.setTracker(null);
    }

    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds, and runs pending main
        // looper tasks each round. On timeout it returns without error, so the assertions after it
        // report the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aFormWithoutEmailIsNotSent() throws Exception {
        final Host host = Robolectric.buildActivity(Host.class).setup().get();
        shadowOf(AccountManager.get(host)).addAccount(new Account("jana@example.com", "com.google"));
        RegistrationFragment fragment = RegistrationFragment.newInstance();
        // commitNow attaches the fragment synchronously, so getView has a value on the next line.
        host.getSupportFragmentManager().beginTransaction().add(R.id.scrollView, fragment).commitNow();
        View form = fragment.getView();

        ((EditText) form.findViewById(R.id.inputBeforeBirthDate)).setText("abc");
        form.findViewById(R.id.submitButton).performClick();
        // Waits until a tracker event has arrived and the submit button is enabled again.
        waitFor(() -> !events.isEmpty() && form.findViewById(R.id.submitButton).isEnabled());
        assertEquals(host.getString(R.string.reg_emptyEmailError),
                ((android.support.design.widget.TextInputLayout) form.findViewById(R.id.emailInputLayout)).getError().toString());

        assertEquals("Registration_SignUp_GOauth_FetchTokenWithSucceed", events.get(events.size() - 1).getCategory());
    }

    @Test
    public void theRegistrationGoesThroughTheApiAndATakenEmailIsRefused() throws Exception {
        final List<String> registered = new ArrayList<>();
        final int[] completed = {0};
        RegistrationPresenter presenter = new RegistrationPresenter(new android.os.Handler(Looper.getMainLooper()), "CZ",
                registered::add, () -> completed[0]++);
        // GregorianCalendar months start at 0, so 4 is May and the date is 17 May 1990.
        java.util.Date birthDate = new java.util.GregorianCalendar(1990, 4, 17).getTime();
        presenter.register("token", "jana.nova@example.com", "tajne123", birthDate);
        waitFor(() -> completed[0] == 1);
        assertEquals(java.util.Collections.singletonList("jana.nova@example.com"), registered);

        // A second registration with the same email must not reach the success callback. The
        // completion callback still runs, and the value of the last event records the server's
        // refusal.
        presenter.register("token", "jana.nova@example.com", "tajne123", birthDate);
        waitFor(() -> completed[0] == 2);
        assertEquals(1, registered.size());
        assertEquals("{\"success\":false}", events.get(events.size() - 1).getValue());
    }

    @Test
    public void theSummaryShowsTheRegisteredEmail() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(R.id.scrollView, RegistrationSummaryFragment.newInstance("jana.nova@example.com")).commitNow();
        android.widget.TextView summary = (android.widget.TextView) host.findViewById(R.id.summaryText);
        assertEquals(host.getString(R.string.reg_summaryMessage, "jana.nova@example.com"), summary.getText().toString());
        assertEquals("Registration_SignUp_ThankYouPage", events.get(events.size() - 1).getCategory());
    }
}
