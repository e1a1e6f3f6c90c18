/*
 * Runs the main registration flow. It shows the registration form, switches to a summary for the
 * given email on success, and goes to the main activity when the login presenter reports
 * LOGGED_IN. An intent carrying the close extra, built by createCloseIntent, finishes it instead.
 * The presenter is created in onCreate and released in onDestroy.
 */
package pl.ixdavia.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dordarex.android.registration.RegistrationFragment;
import com.dordarex.android.registration.RegistrationHost;
import com.dordarex.android.registration.RegistrationSummaryFragment;

import pl.ixdavia.android.common.base.module.listener.ModuleEventListener;
import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.login.LoginStateRegistration;

public class RegistrationActivity extends BaseRegistrationActivity implements RegistrationHost, ModuleEventListener {

    private static final String ARG_CLOSE_ACTION = "RegistrationActivity.close";

    private LoginStateRegistration loginPresenter;

    public static Intent createIntent(@NonNull Context context) {
        return new Intent(context, RegistrationActivity.class);
    }

    public static Intent createCloseIntent(@NonNull Context context) {
        return new Intent(context, RegistrationActivity.class)
            .putExtra(ARG_CLOSE_ACTION, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginPresenter = new LoginStateRegistration(this, this, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // After super.onNewIntent has run handleIntent, a fresh form always replaces the current
        // fragment, discarding any summary shown.
        replaceFragment(RegistrationFragment.newInstance());
    }

    @Override
    protected void onDestroy() {
        loginPresenter.release();
        super.onDestroy();
    }

    @Override
    public final void onEvent(LoginState loginState) {
        if (loginState == LoginState.LOGGED_IN) {
            launchMainActivity();
        }
    }

    @Override
    public final void onRegistrationSucceeded(String email) {
        replaceFragment(RegistrationSummaryFragment.newInstance(email));
    }

    @Override
    protected final void handleIntent(Intent intent) {
        // The close extra defaults to false, so ordinary launches show the form.
        if (intent.getBooleanExtra(ARG_CLOSE_ACTION, false)) {
            finish();
        } else {
            showFragmentIfAbsent(RegistrationFragment.newInstance());
        }
    }

}
