package pl.ixdavia;

import android.app.Activity;

import b.a.a_2;

final class MenuFactory implements a_2<Object> {
    final Activity activity;

    MenuFactory(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object get() {
        // Each get call wraps the same activity in a new ActivityHolder.
        return new ActivityHolder(activity);
    }
}
