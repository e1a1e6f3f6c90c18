/*
 * Builds BannerItem values from a required text and dismissal storage plus optional colours,
 * callbacks, condition and priority. Each setter overwrites one field and returns the builder for
 * chaining. build() hands the builder to BannerItem, which copies the fields, so setter calls made
 * afterwards do not affect an item already built.
 */
package pl.ixdavia.android.buyers.home.notifications.banners;

import android.support.annotation.NonNull;

import pl.ixdavia.android.buyers.home.HomeStringIds;
import pl.ixdavia.android.buyers.home.notifications.storage.NotificationStrategy;

public final class BannerItemBuilder {

    final int text;
    final NotificationStrategy source;
    int textColor;
    int backgroundColor;
    BannerCallbacks callbacks;
    ShowCondition condition;
    Priority priority;

    /**
     * The defaults are the notification_text_color and notification_background colours,
     * NoOpCallbacks, AlwaysShowCondition and MEDIUM priority.
     */
    public BannerItemBuilder(final int text, final NotificationStrategy source) {
        this.text = text;
        this.source = source;
        this.textColor = HomeStringIds.notification_text_color;
        this.backgroundColor = HomeStringIds.notification_background;
        this.callbacks = new NoOpCallbacks();
        this.condition = new AlwaysShowCondition();
        this.priority = Priority.MEDIUM;
    }

    public final BannerItemBuilder setTextColor(final int textColor) {
        this.textColor = textColor;
        return this;
    }

    public final BannerItemBuilder setBackgroundColor(final int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public final BannerItemBuilder setCallbacks(@NonNull final BannerCallbacks callbacks) {
        this.callbacks = callbacks;
        return this;
    }

    public final BannerItemBuilder setCondition(@NonNull final ShowCondition condition) {
        this.condition = condition;
        return this;
    }

    /**
     * The priority must not be null, because PriorityComparator calls compareTo on it when
     * sorting.
     */
    public final BannerItemBuilder setPriority(final Priority priority) {
        this.priority = priority;
        return this;
    }

    public final BannerItem build() {
        return new BannerItem(this);
    }
}
