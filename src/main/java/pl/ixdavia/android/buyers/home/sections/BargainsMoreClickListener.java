/*
 * Handles the bargains section's "more" control by asking the controller's listener to show
 * bargain category selection, then logging the click to analytics.
 */
package pl.ixdavia.android.buyers.home.sections;

import android.view.View;

import pl.ixdavia.android.common.analytics.AnalyticsEvents;
import pl.ixdavia.android.common.analytics.AnalyticsManager;

final class BargainsMoreClickListener implements View.OnClickListener {

    final HomeSectionsController controller;

    BargainsMoreClickListener(HomeSectionsController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        // The listener call is skipped when no listener was supplied, but the analytics click is
        // tracked either way.
        if (controller.listener != null) {
            controller.listener.onBargainsCategoriesRequested();
        }
        AnalyticsManager.getInstance().trackClick(AnalyticsEvents.ActionLabel.SHOW_BARGAINS_CATEGORY_SELECTION_DIALOG);
    }
}
