/*
 * Each test starts the API server through AppSession, stops it afterwards, drives an activity with
 * Robolectric and waits on a condition through SignedInApp.await. The two registration form tests
 * fill the same fields and differ in whether a Google account exists. The two user data tests
 * differ in whether a user is signed in. The offline test switches the active network and the
 * server off and back on, watching tracker events and receiver registrations.
 */
package pl.ixdavia.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dordarex.android.registration.RegistrationFragment;
import com.dordarex.android.registration.ui.RequiredTextInputLayout;
import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cz.aukro.R;
import pl.ixdavia.login.AppSession;
import pl.ixdavia.my.SignedInApp;
import stubs.server.ApiServer;

/**
 * Registration: the form goes to the API replacement, which creates the account, and the screen
 * then shows the summary with the e-mail to confirm; without a Google account the token error
 * dialog shows; going offline hides the submit button, and coming back shows it and sends again the
 * birth date check that failed offline. Filling in the user data saves it for the signed-in user, and a refusal shows the
 * message dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = AppSession.startServer();
    }

    @After
    public void stop() {
        AppSession.stop(server);
    }

    @Test
    public void aFilledFormRegistersAndShowsTheSummary() throws Exception {
        // The shadow AccountManager gets a Google-type account; the token error test below skips
        // this step, and that is its only difference.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                .addAccount(new Account("jana.nova@example.com", "com.google"));
        final RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class,
                RegistrationActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The form is taken as the first fragment the activity added.
        RegistrationFragment form = (RegistrationFragment) activity.getSupportFragmentManager().getFragments().get(0);

        ((TextInputLayout) activity.findViewById(R.id.emailInputLayout)).getEditText().setText("jana.nova@example.com");
        ((EditText) activity.findViewById(R.id.inputBeforeBirthDate)).setText("Tajne123heslo");
        // Sets the birth date through the listener callback, so no date picker dialog has to be
        // shown.
        form.onDateSet(null, 1990, 4, 17);
        ((CheckBox) activity.findViewById(R.id.regulationsCheckbox).findViewById(R.id.checkbox)).setChecked(true);
        // Submitting sends the form to the local server.
        activity.findViewById(R.id.submitButton).performClick();

        // The decor view dump is the failure message, so a failing run prints what the screen held
        // instead of the summary.
        assertTrue(AppSession.dump(activity.getWindow().getDecorView()), SignedInApp.await(() -> AppSession.shows(
                activity.getWindow().getDecorView(), activity.getString(R.string.reg_summaryMessage, "jana.nova@example.com"))));
    }

    @Test
    public void withoutAGoogleAccountTheTokenErrorDialogShows() throws Exception {
        final RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class,
                RegistrationActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        RegistrationFragment form = (RegistrationFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ((TextInputLayout) activity.findViewById(R.id.emailInputLayout)).getEditText().setText("jana.nova@example.com");
        ((EditText) activity.findViewById(R.id.inputBeforeBirthDate)).setText("Tajne123heslo");
        form.onDateSet(null, 1990, 4, 17);
        ((CheckBox) activity.findViewById(R.id.regulationsCheckbox).findViewById(R.id.checkbox)).setChecked(true);
        activity.findViewById(R.id.submitButton).performClick();
        // The dialog is looked up by tag because it is a fragment added to the activity's manager,
        // not a view.
        assertTrue(SignedInApp.await(() -> activity.getSupportFragmentManager()
                .findFragmentByTag("TokenIssueFragmentDialog") != null));
    }

    /**
     * Fills all six fields of the user data screen and submits. It returns right after the click,
     * so callers wait for the outcome themselves.
     */
    private static FillUserDataActivity fillUserData() {
        FillUserDataActivity activity = Robolectric.buildActivity(FillUserDataActivity.class).setup().get();
        type(activity, R.id.firstNameLayout, "Jan");
        type(activity, R.id.lastNameLayout, "Novak");
        type(activity, R.id.streetLayout, "Dlouha 5");
        type(activity, R.id.postCodeLayout, "11000");
        type(activity, R.id.cityLayout, "Praha");
        type(activity, R.id.phoneLayout, "+420 601 123 456");
        activity.findViewById(R.id.submitButton).performClick();
        return activity;
    }

    /**
     * Each layout is a RequiredTextInputLayout, and the text goes into its inner EditText.
     */
    private static void type(FillUserDataActivity activity, int layoutId, String text) {
        ((RequiredTextInputLayout) activity.findViewById(layoutId)).getEditText().setText(text);
    }

    @Test
    public void theUserDataAreSavedAndTheScreenEndsWithOk() throws Exception {
        // The only step that differs from the refusal test below: with a signed-in user the data
        // are accepted.
        AppSession.signIn();
        final FillUserDataActivity activity = fillUserData();
        assertTrue(SignedInApp.await(activity::isFinishing));
        // RESULT_OK is read from the activity's shadow, where setResult stored it.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void refusedUserDataShowTheMessageDialog() throws Exception {
        final FillUserDataActivity activity = fillUserData();
        assertTrue(SignedInApp.await(() -> activity.getSupportFragmentManager()
                .findFragmentByTag("InfoDialogFragment_thirdStep") != null));
    }

    @Test
    public void offlineHidesSubmitAndComingBackRetriesTheBirthDateCheck() throws Exception {
        // A copy-on-write list, so the tracker can add events from any thread while the test
        // streams over them.
        final List<TrackEvent> events = new CopyOnWriteArrayList<>();
        final RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class,
                RegistrationActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The tracker is swapped in after setup, so events from building the activity are not
        // collected here.
        TrackerFacade.setTracker(events::add);
        ConnectivityManager connectivity = (ConnectivityManager)
                activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the same network info can be restored when going back online.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the device look offline to ConnectivityManager callers.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The server goes down too, so the birth date check below cannot reach it.
        server.stop();

        RegistrationFragment form = (RegistrationFragment) activity.getSupportFragmentManager().getFragments().get(0);
        form.onDateSet(null, 1990, 4, 17);
        // the check failed offline: it waits for the network beside the form
        assertTrue(SignedInApp.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)).count() == 2));
        // The screen reacts to this broadcast with EXTRA_NO_CONNECTIVITY set to true. The looper
        // idle lets the receivers run before the visibility is read.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.submitButton).getVisibility());

        // The server field is reassigned, so the @After step stops this new server.
        server = AppSession.startServer();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Coming back online: the test expects this broadcast to make the waiting check run again
        // and report a correct birth date event.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
        assertTrue(SignedInApp.await(() -> events.stream().anyMatch(
                e -> "Registration_SignUp_Correct_Bird_Date".equals(e.getCategory()))));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.submitButton).getVisibility());
        // Clears the collecting tracker so later tests don't add to this list.
        TrackerFacade.setTracker(null);
    }
}
