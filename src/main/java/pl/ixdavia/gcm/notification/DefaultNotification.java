/*
 * A BaseNotification with type code 7 and priority 0, titled by R.string.pushDefaultNameInfo. Both
 * intents target the Allegro activity class.
 */
package pl.ixdavia.gcm.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cz.aukro.R;

import pl.ixdavia.Allegro;

public final class DefaultNotification extends BaseNotification {
    public DefaultNotification(final Bundle extras) {
        super(extras);
    }

    @Override
    public final int getTitleResId() {
        return R.string.pushDefaultNameInfo;
    }

    @Override
    public final int getType() {
        return 7;
    }

    @Override
    public final Intent createIntent(final Context context) {
        // Carries neither data nor extras, so the resource id from the push plays no part in where
        // a tap leads.
        return new Intent(context, Allegro.class);
    }

    @Override
    public final Intent createStackIntent(final Context context) {
        return createIntent(context);
    }

    @Override
    public final int getPriority() {
        return 0;
    }
}
