/*
 * A BaseNotification with type code 3 and priority 1. Its tap intent opens OfferActivity with
 * ACTION_VIEW on the offer URI built from the push's resource id. The stack intent is identical.
 */
package pl.ixdavia.gcm.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cz.aukro.R;

import pl.ixdavia.offer.OfferActivity;
import pl.ixdavia.util.Navigator;

public final class LooseNotification extends BaseNotification {
    public LooseNotification(final Bundle extras) {
        super(extras);
    }

    @Override
    public final int getTitleResId() {
        return R.string.looseStackedTitle;
    }

    @Override
    public final int getType() {
        return 3;
    }

    @Override
    public final Intent createIntent(final Context context) {
        // The offer id comes from the resourceId extra. The explicit class pins the view action to
        // OfferActivity rather than any other handler.
        final Uri uri = Navigator.getOfferUri(getResourceId());
        return new Intent(Intent.ACTION_VIEW, uri, context, OfferActivity.class);
    }

    @Override
    public final Intent createStackIntent(final Context context) {
        return createIntent(context);
    }

    @Override
    public final int getPriority() {
        return 1;
    }
}
