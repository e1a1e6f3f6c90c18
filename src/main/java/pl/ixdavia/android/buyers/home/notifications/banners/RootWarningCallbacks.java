/*
 * Banner callbacks for the root warning: showing and tapping it do nothing, while dismissing it
 * records a ROOT_WARNING_DISMISSED click with the analytics manager.
 */
package pl.ixdavia.android.buyers.home.notifications.banners;

import pl.ixdavia.android.common.analytics.AnalyticsEvents;
import pl.ixdavia.android.common.analytics.AnalyticsManager;

final class RootWarningCallbacks implements BannerCallbacks {

    final RootWarningFactory factory;

    RootWarningCallbacks(final RootWarningFactory factory) {
        this.factory = factory;
    }

    @Override
    public final void onShown() {
        // empty
    }

    @Override
    public final void onAction() {
        // empty
    }

    @Override
    public final void onDismiss() {
        AnalyticsManager.getInstance().trackClick(AnalyticsEvents.ActionLabel.ROOT_WARNING_DISMISSED);
    }
}
