/*
 * When an activity is created, starts the login overlay from that activity with its saved-state
 * bundle and a zero third argument.
 */
package pl.ixdavia.routing;

import android.app.Activity;
import android.os.Bundle;

import pl.ixdavia.android.common.base.module.ActivityCreateModule;
import pl.ixdavia.util.ActivityUtils;

public final class ModuleActivityLauncher implements ActivityCreateModule {

    @Override
    public void onActivityCreate(Activity activity, Bundle states) {
        ActivityUtils.startLoginOverlay(activity, states, 0);
    }
}
