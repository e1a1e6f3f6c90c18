/*
 * On each broadcast it receives, it checks the login state. If no user is logged in, it starts the
 * service that empties the user's offer tiles; otherwise it does nothing.
 */
package pl.ixdavia.android.buyers.home.sections;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pl.ixdavia.android.common.base.LoginStateStore;

public class ClearMainScreenBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final LoginStateStore loginStateStore = LoginStateStore.getInstance();
        if (!loginStateStore.isLoggedIn()) {
            context.startService(new Intent(context, ClearMainScreenService.class));
        }
    }
}
