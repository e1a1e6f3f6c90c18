package pl.ixdavia;

import android.app.Activity;

import b.a.a_2;
import pl.ixdavia.auth.AccountManager2;

final class SessionFactory implements a_2 {
    final Activity activity;

    SessionFactory(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object get() {
        // Each get call creates a new AccountManager2 tied to the application context, not to the
        // activity.
        return new AccountManager2(activity.getApplicationContext());
    }
}
