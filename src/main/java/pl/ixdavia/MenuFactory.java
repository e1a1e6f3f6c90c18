/*
 * Provider that wraps the stored activity in a new ActivityHolder on each get call.
 */
package pl.ixdavia;

import android.app.Activity;

import javax.inject.Provider;

final class MenuFactory implements Provider<Object> {
    final Activity activity;

    MenuFactory(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object get() {
        return new ActivityHolder(activity);
    }
}
