/*
 * Collects banners, evaluates each one's show condition off the main thread and, once all have
 * reported, displays the highest-priority accepted banner in the NotificationBar. It registers
 * itself as the bar's listener and forwards taps and dismissals to whichever banner is current.
 * pendingCount tracks how many enqueued banners are still unresolved. ConditionResultHandler adds
 * accepted banners to pending, and each resolution calls showNextIfReady.
 */
package pl.ixdavia.android.buyers.home.notifications.banners;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.LinkedList;

import pl.ixdavia.android.buyers.home.HomeViewIds;
import pl.ixdavia.android.buyers.home.notifications.NotificationBar;
import pl.ixdavia.android.buyers.home.notifications.NotificationBarListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class BannerController implements NotificationBarListener {

    private final Context context;
    private final NotificationBar notificationBar;
    /**
     * Holds the accepted banners, filled by ConditionResultHandler on the main thread and sorted
     * before display.
     */
    final LinkedList<BannerItem> pending;
    private BannerItem currentBanner;
    /**
     * Counts enqueued banners whose outcome is not yet known; display waits for it to reach zero.
     */
    private int pendingCount;

    public BannerController(@NonNull final Context context, @NonNull final NotificationBar notificationBar) {
        this.context = context;
        this.notificationBar = notificationBar;
        this.notificationBar.setListener(this);
        this.pending = new LinkedList<>();
    }

    public final void enqueue(@NonNull final BannerItem... banners) {
        // The count is raised for the whole batch before any result is handled, so
        // already-dismissed banners that decrement it inside the loop cannot bring it to zero
        // early. With three banners and the first already dismissed, it goes from 3 to 2
        // immediately, and the bar shows only after the other two report.
        pendingCount += Preconditions.checkNotNull(banners).length;
        for (BannerItem banner : banners) {
            // Banners whose stored dismissal is set are not evaluated, but they still count as
            // resolved.
            if (!banner.isShown()) {
                // The condition runs on the io scheduler, and its result is delivered on the main
                // thread, where the bar's views can be touched.
                banner.shouldShow()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ConditionResultHandler(this, banner));
            } else {
                showNextIfReady();
            }
        }
    }

    // Shows the highest priority banner once every enqueued banner has been evaluated.
    final synchronized void showNextIfReady() {
        // With two banners enqueued, the first result leaves 1 and returns; the second leaves 0
        // and triggers display.
        pendingCount--;
        // If every banner was rejected or already dismissed, nothing is shown and currentBanner
        // stays unchanged.
        if (pendingCount == 0 && !pending.isEmpty()) {
            // The sort is stable and follows Priority order, so HIGH comes first and banners of
            // equal priority keep the order in which their results arrived.
            Collections.sort(pending, new PriorityComparator(this));
            BannerItem first = pending.getFirst();
            // This becomes the target of later onClick and onDismiss calls from the bar.
            currentBanner = first;
            // The text and colour values are resource ids, resolved here into a string and
            // colours.
            notificationBar.setText(notificationBar.getResources().getString(first.getText()));
            Resources resources = context.getResources();
            ((TextView) notificationBar.findViewById(HomeViewIds.notification_text)).setTextColor(
                    resources.getColor(first.getTextColor()));
            notificationBar.setBackgroundColor(
                    resources.getColor(first.getBackgroundColor()));
            notificationBar.show();
            currentBanner.onShown();
        }
    }

    @Override
    public final void onClick() {
        // Taps that arrive before any banner has been shown are ignored.
        if (currentBanner != null) {
            currentBanner.onAction();
        }
    }

    @Override
    public final void onDismiss() {
        if (currentBanner != null) {
            // The dismissal is recorded through the banner's storage before the banner's own
            // onDismiss hook runs.
            currentBanner.dismiss();
            currentBanner.onDismiss();
        }
    }
}
