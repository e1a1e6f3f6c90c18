/*
 * Banner callbacks for the Samsung S5 update notice: showing it logs a SAMSUNG_S5_UPDATE_REQUIRED
 * flow event with value 0, tapping it opens a dialog, and dismissing it logs a click.
 */
package pl.ixdavia.android.buyers.home.notifications.banners;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.buyers.home.HomeDimenIds;
import pl.ixdavia.android.common.analytics.AnalyticsEvents;
import pl.ixdavia.android.common.analytics.AnalyticsManager;

final class SamsungS5Callbacks implements BannerCallbacks {

    final SamsungS5UpdateFactory factory;

    SamsungS5Callbacks(final SamsungS5UpdateFactory factory) {
        this.factory = factory;
    }

    @Override
    public final void onShown() {
        AnalyticsManager.getInstance().trackEventWithValue(
                null, AnalyticsEvents.FlowEventLabel.SAMSUNG_S5_UPDATE_REQUIRED.getMessage(), null, 0L);
    }

    @Override
    public final void onAction() {
        // The dialog shows the update message with an open-settings button wired to
        // OpenDeviceSettingsAction and a cancel button with no action, using the factory's
        // activity and handler.
        DialogHelper dialogHelper = new DialogHelper(factory.activity, factory.handler);
        dialogHelper.showWithButtons("NO_TITLE", factory.activity.getString(HomeDimenIds.samsung_s5_update_message),
                -1, null, HomeDimenIds.open_settings, new OpenDeviceSettingsAction(this), HomeDimenIds.cancel, null);
    }

    @Override
    public final void onDismiss() {
        AnalyticsManager.getInstance().trackClick(AnalyticsEvents.ActionLabel.SAMSUNG_S5_UPDATED_DISMISSED);
    }
}
