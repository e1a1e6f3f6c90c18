/*
 * Rebroadcasts a received push notification to in-app listeners, but only when a GCM registration
 * id is stored and the user is logged in. The broadcast puts the notification in an extra and is
 * sent with a permission that receivers must hold. The registrar and account manager are built
 * once and read again on every dispatch.
 */
package pl.ixdavia.gcm;

import android.content.Context;
import android.content.Intent;

import pl.ixdavia.auth.AccountManager;
import pl.ixdavia.gcm.notification.BaseNotification;

public final class GcmMessageDispatcher {

    private final Context context;

    private final GcmRegistrar registrar;

    private final AccountManager settings;

    public GcmMessageDispatcher(final Context pContext) {
        context = pContext;
        registrar = new GcmRegistrar(pContext);
        settings = new AccountManager(pContext);
    }

    public final void dispatch(final BaseNotification pMessage) {
        if (registrar.isRegistered() && settings.isLoggedIn()) {
            Intent intent = new Intent("pl.ixdavia.gcm.GcmMessageHandler.ACTION_GCM_MESSAGE");
            intent.putExtra("pl.ixdavia.gcm.GcmMessageHandler.KEY_GCM_MESSAGE", pMessage);
            context.sendBroadcast(intent,
                    "cz.aukro.gcm.RECEIVE_GCM_MESSAGE");
        }
    }
}
