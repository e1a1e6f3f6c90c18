/*
 * A BaseNotification with type code 6 and priority 2. Its tap intent opens OfferActivity with
 * ACTION_VIEW on the offer URI that Navigator builds from the push's resource id. The stack intent
 * is an identical fresh intent.
 */
package pl.ixdavia.gcm.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cz.aukro.R;

import pl.ixdavia.offer.OfferActivity;
import pl.ixdavia.util.Navigator;

public final class AuctionNearEndNotification extends BaseNotification {
    public AuctionNearEndNotification(final Bundle extras) {
        super(extras);
    }

    @Override
    public final int getTitleResId() {
        return R.string.auctionNearEndTitle;
    }

    @Override
    public final int getType() {
        return 6;
    }

    @Override
    public final Intent createIntent(final Context context) {
        // The constructor that takes both a URI and a class sets an explicit component, so the
        // view action always goes to OfferActivity.
        final Uri uri = Navigator.getOfferUri(getResourceId());
        return new Intent(Intent.ACTION_VIEW, uri, context, OfferActivity.class);
    }

    @Override
    public final Intent createStackIntent(final Context context) {
        return createIntent(context);
    }

    @Override
    public final int getPriority() {
        return 2;
    }
}
