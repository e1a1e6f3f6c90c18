/*
 * Reacts to a tap on a popular-category tile. It resolves the category's display name from string
 * resources, passes the id and name to the controller's listener, and logs the click with the id.
 */
package pl.ixdavia.android.buyers.home.sections;

import android.content.res.Resources;

import pl.ixdavia.android.buyers.home.CategoryDisplay;
import pl.ixdavia.android.common.analytics.AnalyticsEvents;
import pl.ixdavia.android.common.analytics.AnalyticsManager;

final class CategorySelectedCallback implements ItemClickListener {

    final HomeSectionsController controller;

    CategorySelectedCallback(HomeSectionsController controller) {
        this.controller = controller;
    }

    @Override
    public final void onItemClick(Object data) {
        // Items of this section are expected to be CategoryDisplay; any other type fails here with
        // ClassCastException.
        CategoryDisplay category = (CategoryDisplay) data;

        Resources resources = controller.context.getResources();
        // The title is held as a resource id, so the name comes from the controller context's
        // resources.
        String categoryName = resources.getString(category.getTitleRes());
        String categoryId = category.getCategoryId();
        controller.listener.onCategorySelected(categoryId, categoryName);

        AnalyticsManager.getInstance().trackElementClick(
                AnalyticsEvents.ActionLabel.MAIN_SCREEN_CATEGORY,
                categoryId);
    }
}
