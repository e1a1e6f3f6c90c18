package pl.ixdavia;

import android.app.Activity;

import javax.inject.Provider;
import pl.ixdavia.auth.AccountManager;

final class SessionFactory implements Provider {
    final Activity activity;

    SessionFactory(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object get() {
        // Each get call creates a new AccountManager tied to the application context, not to the
        // activity.
        return new AccountManager(activity.getApplicationContext());
    }
}
