/*
 * Receives login-state broadcasts, passes the decoded state to the owner's listener, then starts
 * the matching background work: LoggedOutAction on logout and LoggedInAction on login.
 */
package pl.ixdavia.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pl.ixdavia.android.common.base.module.model.LoginState;

final class LoginStateReceiver extends BroadcastReceiver {
    final LoginStateRegistration owner;

    LoginStateReceiver(LoginStateRegistration owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        LoginState status = LoginStateBroadcasts.getLoginStatus(intent);
        if (status != null) {
            // The listener is read through the owner each time, and release() sets it to null
            // after unregistering this receiver.
            this.owner.listener.onEvent(status);
            if (status == LoginState.LOGGED_OUT) {
                new LoggedOutAction(context).startAsync();
            } else if (status == LoginState.LOGGED_IN) {
                new LoggedInAction(context).startAsync();
            }
        }
    }
}
