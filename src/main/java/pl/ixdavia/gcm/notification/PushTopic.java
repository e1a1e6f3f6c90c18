/*
 * Maps the topic strings of push messages to enum constants, and each constant to its notification
 * type: fromValue scans the constants in declaration order and falls back to UNKNOWN, and
 * createNotification builds the matching notification from the message extras.
 */
package pl.ixdavia.gcm.notification;

import android.os.Bundle;

/**
 * The push topics: the value is the topic id the server and the push "action" extra use.
 */
public enum PushTopic {
    OUTBID("outbid"), WIN("win"), LOOSE("loose"), AUCTION_NEAR_END("auction_near_end"),
    COUPON_CREATE("coupon_create"), COUPON_EXPIRE("coupon_expire"), INFO("info"), UNKNOWN("unknown");

    private final String value;

    PushTopic(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static PushTopic fromValue(final String value) {
        for (final PushTopic topic : values()) {
            // Because the comparison starts from the constant's value, a null argument matches
            // nothing and gives UNKNOWN.
            if (topic.value.equals(value)) {
                return topic;
            }
        }
        return UNKNOWN;
    }

    public static PushTopic fromString(final String value) {
        return fromValue(value);
    }

    /** The notification for a message of this topic, or null for UNKNOWN. */
    public BaseNotification createNotification(final Bundle extras) {
        // UNKNOWN reaches the default branch, so an unrecognised topic such as "promo" gives null,
        // and callers have to check for it.
        switch (this) {
            case OUTBID:
                return new OutbidNotification(extras);
            case WIN:
                return new WinNotification(extras);
            case LOOSE:
                return new LooseNotification(extras);
            case AUCTION_NEAR_END:
                return new AuctionNearEndNotification(extras);
            case COUPON_CREATE:
                return new CouponCreatedNotification(extras);
            case COUPON_EXPIRE:
                return new CouponExpireNotification(extras);
            case INFO:
                return new DefaultNotification(extras);
            default:
                return null;
        }
    }
}
