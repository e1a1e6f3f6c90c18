/*
 * Hosts the registration confirmation step, driven by the data URI of the intent that opened it.
 * handleIntent builds the confirmation fragment only when the fragment manager holds none, and
 * onStop removes it once the activity is finishing. The host callbacks send the user back to
 * registration, or, on the negative action, to the main screen with a logout and the login
 * overlay.
 */
package pl.ixdavia.registration;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import com.dordarex.android.registration.confirm.ConfirmServiceBuilder;
import com.dordarex.android.registration.confirm.ConfirmationHost;
import com.dordarex.android.registration.confirm.RegistrationConfirmFragment;

import cz.aukro.R;

import pl.ixdavia.auth.AccountManager;
import pl.ixdavia.login.LoginStateBroadcasts;
import pl.ixdavia.util.ActivityUtils;

public class ConfirmationActivity extends BaseRegistrationActivity implements ConfirmationHost {

    public static Intent createIntent(Context context) {
        return new Intent(context, ConfirmationActivity.class);
    }

    @Override
    protected void onStop() {
        // Removes the fragment only when finishing, so a stop caused by rotation or backgrounding
        // keeps it.
        if (isFinishing()) {
            RegistrationConfirmFragment.removeService(getSupportFragmentManager());
        }
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final boolean homePressed = super.onOptionsItemSelected(item);
        // The close intent reaches RegistrationActivity, whose handleIntent finishes it when the
        // close extra is set.
        if (homePressed) {
            startActivity(RegistrationActivity.createCloseIntent(this));
        }
        return homePressed;
    }

    @Override
    public final void onLinkAction() {
        finish();
        startActivity(RegistrationActivity.createIntent(this));
    }

    @Override
    public final void onNegativeAction() {
        launchMainActivity();
        AccountManager accountManager = new AccountManager(this);
        // Logs out and broadcasts the logged-out state only if a session exists.
        if (accountManager.isLoggedIn()) {
            new AccountManager(this).logout();
            LoginStateBroadcasts.sendLoggedOut(this);
        }
        ActivityUtils.startLoginOverlay(this, null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Override
    protected final void handleIntent(Intent intent) {
        RegistrationConfirmFragment registrationConfirmFragment = RegistrationConfirmFragment.findService(
                getSupportFragmentManager());
        if (registrationConfirmFragment == null) {
            RegistrationConfirmFragment.newInstance(new ConfirmServiceBuilder(getSupportFragmentManager())
                    .setDataUri(intent.getData())
                    .setContainerId(R.id.fragment_container));
        }
    }
}
