/*
 * Robolectric test of the registration address form against a local ApiServer, with
 * RegistrationTestSettings and a list-backed tracker installed before the test.
 * RegistrationFragment is added to a Host activity and driven by typing into its
 * RequiredTextInputLayout fields and clicking submit. A first submit with only a short post code
 * checks the reformatting, the format error and the required-field errors. A second, filled-in
 * submit then waits until the save's success event is tracked. The After method stops the server
 * and clears the static tracker.
 */
package com.dordarex.android.registration.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.dordarex.android.registration.RegistrationConfig;
import com.dordarex.android.registration.RegistrationTestSettings;
import com.dordarex.android.registration.ui.RequiredTextInputLayout;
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
public class AddressFormTest {
    /**
     * The container frame reuses R.id.country as its id. form.findViewById searches only the
     * fragment's own view, so it finds the form's spinner, not this frame.
     */
    public static class Host extends AppCompatActivity implements RegistrationListener {
        boolean completed;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.country);
            setContentView(container);
        }

        @Override
        public void onRegistrationComplete() {
            completed = true;
        }
    }

    private ApiServer server;
    private final List<TrackEvent> events = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = ApiServer.start("127.0.0.1", 0);
        RegistrationConfig.setConfiguration(new RegistrationTestSettings(server));
        TrackerFacade.setTracker(events::add);
    }

    @After
    public void stop() {
        server.stop();
        TrackerFacade.setTracker(null);
    }

    /**
     * Fills a field by its layout id. The cast throws ClassCastException if the id belongs to
     * another view type, and a layout without an EditText makes getEditText return null.
     */
    private static void type(View form, int layoutId, String text) {
        ((RequiredTextInputLayout) form.findViewById(layoutId)).getEditText().setText(text);
    }

    @Test
    public void theAddressIsCheckedThenSaved() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RegistrationFragment fragment = RegistrationFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(R.id.country, fragment).commitNow();
        // commitNow attaches the fragment synchronously, and idling then runs any tasks the
        // fragment posted during setup before its view is read.
        shadowOf(Looper.getMainLooper()).idle();
        View form = fragment.getView();
        // The spinner shows a country name, and countries.getCodeForName maps it back to a code;
        // the default selection has to map to CZ.
        assertEquals("CZ", fragment.countries.getCodeForName((String) ((Spinner) form.findViewById(R.id.country)).getSelectedItem()));

        type(form, R.id.postCodeLayout, "1234");
        form.findViewById(R.id.submitButton).performClick();
        RequiredTextInputLayout postCode = (RequiredTextInputLayout) form.findViewById(R.id.postCodeLayout);
        // Submitting reformats the post code: the four typed digits come back as "123 4", with a
        // space after the third digit, and the value still fails the format check.
        assertEquals("123 4", postCode.getEditText().getText().toString());
        assertEquals(host.getString(R.string.reg_FORMAT_ERROR), postCode.getError());
        assertTrue(((RequiredTextInputLayout) form.findViewById(R.id.firstNameLayout)).isShowingRequiredError());
        // The send event is tracked even though validation failed.
        assertEquals("Registration_FillUserData_Send", events.get(events.size() - 1).getCategory());

        type(form, R.id.firstNameLayout, "Jana");
        type(form, R.id.lastNameLayout, "Nová");
        type(form, R.id.streetLayout, "Dlouhá 5");
        // The post code is set through the EditText already held in postCode rather than through
        // type.
        postCode.getEditText().setText("11000");
        type(form, R.id.cityLayout, "Praha");
        type(form, R.id.phoneLayout, "+420 601 123 456");
        form.findViewById(R.id.submitButton).performClick();
        // A valid post code clears the earlier format error once the form is submitted again.
        assertNull(postCode.getError());
        // Waits up to 500 rounds of 10 ms. Each round rereads the last event, so the loop stops as
        // soon as the save reports success.
        for (int i = 0; i < 500 && !"Registration_FillUserData_SavedWithSucceed".equals(events.get(events.size() - 1).getCategory()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The save went through the API layer to the server and its outcome was reported.
        assertEquals("Registration_FillUserData_SavedWithSucceed", events.get(events.size() - 1).getCategory());
        // Either outcome passes: the submit button is enabled again, or the host was told
        // registration finished.
        assertTrue(form.findViewById(R.id.submitButton).isEnabled() || host.completed);
    }
}
