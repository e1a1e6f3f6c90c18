/*
 * A BaseNotification with type code 4 and priority 0. Both its tap intent and its stack intent
 * target MyAllegroCouponsActivity and carry no data.
 */
package pl.ixdavia.gcm.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cz.aukro.R;

import pl.ixdavia.my.coupons.MyAllegroCouponsActivity;

public final class CouponCreatedNotification extends BaseNotification {
    public CouponCreatedNotification(final Bundle extras) {
        super(extras);
    }

    @Override
    public final int getTitleResId() {
        return R.string.CouponCreateStackedTitle;
    }

    @Override
    public final int getType() {
        return 4;
    }

    @Override
    public final Intent createIntent(final Context context) {
        // No resource id or URI is attached, so every push of this kind opens the same screen.
        return new Intent(context, MyAllegroCouponsActivity.class);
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
