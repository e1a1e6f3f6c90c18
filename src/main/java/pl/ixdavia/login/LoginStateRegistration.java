/*
 * Ties a listener to login-state broadcasts for as long as the registration lives: the constructor
 * registers a receiver on the application context, and release() unregisters it and drops the
 * listener. Optionally the constructor also checks the current state, notifying the listener right
 * away when the user is logged in and opening the login overlay otherwise.
 */
package pl.ixdavia.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import pl.ixdavia.android.common.base.module.listener.ModuleEventListener;
import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.util.ActivityUtils;

public final class LoginStateRegistration {
    ModuleEventListener listener;
    private final Context context;
    /**
     * The field initializer runs before the constructor body, so the receiver already exists when
     * registerReceiver is called.
     */
    private BroadcastReceiver receiver = new LoginStateReceiver(this);

    public LoginStateRegistration(Activity activity, ModuleEventListener listener, boolean shouldStartLoginOverlayAfterInitialization) {
        this.listener = listener;
        // Registering and unregistering both go through this one application context.
        this.context = activity.getApplicationContext();
        this.context.registerReceiver(this.receiver, new IntentFilter(LoginStateBroadcasts.INTENT_ACTION),
                LoginStateBroadcasts.PERMISSION, null);
        final boolean shouldStartLoginOverlay = shouldStartLoginOverlayAfterInitialization;
        if (shouldStartLoginOverlay) {
            // When logged in, the listener is notified directly, without a broadcast or the
            // overlay.
            if (ActivityUtils.isLoggedIn(this.context)) {
                this.listener.onEvent(LoginState.LOGGED_IN);
            } else {
                ActivityUtils.startLoginOverlay(activity, null, 0);
            }
        }
    }

    /**
     * on init would get notification about current login state
     * if logged out, starts login overlay, otherwise notify listener
     */
    public LoginStateRegistration(Activity activity, ModuleEventListener listener) {
        this(activity, listener, true);
    }

    public final void release() {
        // Pairs with the constructor's registration; after release, the listener field is null.
        this.context.unregisterReceiver(this.receiver);
        this.listener = null;
    }
}
