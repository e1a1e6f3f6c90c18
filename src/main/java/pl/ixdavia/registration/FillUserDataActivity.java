/*
 * Shows the registration form fragment once. When the form reports completion, it finishes with
 * RESULT_OK so the caller learns registration succeeded.
 */
package pl.ixdavia.registration;

import android.content.Intent;

import com.dordarex.android.registration.form.RegistrationFragment;
import com.dordarex.android.registration.form.RegistrationListener;

public class FillUserDataActivity extends BaseRegistrationActivity implements RegistrationListener {

    @Override
    public final void onRegistrationComplete() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected final void handleIntent(Intent intent) {
        showFragmentIfAbsent(RegistrationFragment.newInstance());
    }
}
