/*
 * Sends and decodes login-state broadcasts: the state travels as an int under one extra, and
 * getLoginStatus turns it back into a LoginState, or null if it is absent.
 */
package pl.ixdavia.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import pl.ixdavia.android.common.base.module.model.LoginState;

public final class LoginStateBroadcasts {
    static final String INTENT_ACTION = "pl.ixdavia.login.LOGIN_RECEIVER";
    /**
     * sendBroadcast with this permission limits who receives the broadcast, and the registration's
     * registerReceiver call uses it to limit who may send to it.
     */
    static final String PERMISSION = "cz.aukro.login.RECEIVE_LOGIN_STATE_CHANGE";
    private static final String STATUS_KEY = "loginStatus";

    public static void sendLoggedIn(Context context) {
        sendStatus(context, LoginState.LOGGED_IN);
    }

    public static void sendLoggedOut(Context context) {
        sendStatus(context, LoginState.LOGGED_OUT);
    }

    public static LoginState getLoginStatus(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            if (extras.containsKey(STATUS_KEY)) {
                int i = extras.getInt(STATUS_KEY);
                return LoginState.fromValue(i);
            }
        }
        // Null for a missing intent, missing extras or a missing status key; the receiver ignores
        // such broadcasts.
        return null;
    }

    private static void sendStatus(Context context, LoginState state) {
        Intent intent = new Intent(INTENT_ACTION);
        intent.putExtra(STATUS_KEY, state.getValue());
        context.sendBroadcast(intent, PERMISSION);
    }
}
