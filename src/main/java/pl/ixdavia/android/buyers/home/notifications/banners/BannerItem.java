/*
 * An immutable description of one banner: resource ids for its text and colours, a priority, a
 * ShowCondition that decides whether it appears, a NotificationStrategy that stores its dismissal,
 * and BannerCallbacks for its events. BannerController reads the ids to style the bar and calls
 * the delegating methods below.
 */
package pl.ixdavia.android.buyers.home.notifications.banners;

import pl.ixdavia.android.buyers.home.notifications.storage.NotificationStrategy;

import rx.Observable;

public final class BannerItem {

    private final int text;
    private final int textColor;
    private final int backgroundColor;
    private final ShowCondition condition;
    private final NotificationStrategy source;
    private final BannerCallbacks callbacks;
    private final Priority priority;

    BannerItem(final BannerItemBuilder builder) {
        this.text = builder.text;
        this.textColor = builder.textColor;
        this.backgroundColor = builder.backgroundColor;
        this.source = builder.source;
        this.callbacks = builder.callbacks;
        this.condition = builder.condition;
        this.priority = builder.priority;
    }

    public final int getText() {
        return text;
    }

    public final int getTextColor() {
        return textColor;
    }

    public final int getBackgroundColor() {
        return backgroundColor;
    }

    public final Priority getPriority() {
        return priority;
    }

    public final Observable<Boolean> shouldShow() {
        return condition.shouldShow();
    }

    public final void onShown() {
        callbacks.onShown();
    }

    public final void onAction() {
        callbacks.onAction();
    }

    public final void onDismiss() {
        callbacks.onDismiss();
    }

    /**
     * Reports the dismissal state kept by source; BannerController skips condition evaluation when
     * this is true.
     */
    public final boolean isShown() {
        return source.isDismissed();
    }

    /**
     * Records the dismissal through source; BannerController calls this before onDismiss.
     */
    public final void dismiss() {
        source.dismiss();
    }
}
