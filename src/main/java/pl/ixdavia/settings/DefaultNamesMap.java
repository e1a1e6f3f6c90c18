/*
 * Maps each push topic to the string resource used as its display name when storage holds no saved
 * title. PushSubscriptionLoader reads it through a static field. PushTopic.UNKNOWN gets no entry,
 * and the loader skips UNKNOWN before any lookup.
 */
package pl.ixdavia.settings;

import cz.aukro.R;

import java.util.HashMap;

import pl.ixdavia.gcm.notification.PushTopic;

final class DefaultNamesMap extends HashMap<PushTopic, Integer> {

    DefaultNamesMap() {
        put(PushTopic.COUPON_CREATE, R.string.pushDefaultNameCouponCreate);
        put(PushTopic.AUCTION_NEAR_END, R.string.pushDefaultNameNearEnd);
        put(PushTopic.COUPON_EXPIRE, R.string.pushDefaultNameCouponExpire);
        put(PushTopic.LOOSE, R.string.pushDefaultNameloose);
        put(PushTopic.OUTBID, R.string.pushDefaultNameOutbid);
        put(PushTopic.WIN, R.string.pushDefaultNameWin);
        put(PushTopic.INFO, R.string.pushDefaultNameInfo);
    }
}
