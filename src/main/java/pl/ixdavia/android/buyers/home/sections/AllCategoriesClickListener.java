/*
 * Click handler for the popular-categories "show all" control. It asks the controller's listener
 * to open the full category list, then records the click with the shared analytics manager.
 */
package pl.ixdavia.android.buyers.home.sections;

import android.view.View;

import pl.ixdavia.android.common.analytics.AnalyticsEvents;
import pl.ixdavia.android.common.analytics.AnalyticsManager;

final class AllCategoriesClickListener implements View.OnClickListener {

    final HomeSectionsController controller;

    AllCategoriesClickListener(HomeSectionsController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        controller.listener.onAllCategoriesRequested();
        AnalyticsManager.getInstance().trackClick(AnalyticsEvents.ActionLabel.MAIN_SCREEN_ALL_CATEGORY);
    }
}
