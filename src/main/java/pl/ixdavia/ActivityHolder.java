/*
 * Holds one Activity reference, set once when the holder is constructed.
 */
package pl.ixdavia;

import android.app.Activity;

final class ActivityHolder {
    private Activity activity;

    ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
