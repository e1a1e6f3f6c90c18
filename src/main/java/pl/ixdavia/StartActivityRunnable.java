/*
 * Runnable that, when run, starts from the given BaseActivity the intent that
 * ActivityUtils.buildMarketIntent builds for it.
 */
package pl.ixdavia;

import pl.ixdavia.util.ActivityUtils;

final class StartActivityRunnable implements Runnable {
    final BaseActivity activity;

    StartActivityRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(ActivityUtils.buildMarketIntent(activity));
    }
}
