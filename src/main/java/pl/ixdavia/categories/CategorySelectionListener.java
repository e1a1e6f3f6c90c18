/*
 * Bridges navigator events back to the fragment. A leaf selection is passed on as the user's final
 * choice. Entering a non-leaf category is logged as a screen view, and then the back button is
 * refreshed to match the navigator's current depth.
 */
package pl.ixdavia.categories;

import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import pl.ixdavia.TrackingScreen;
import pl.ixdavia.android.common.analytics.JsonUtils;
import pl.ixdavia.android.common.analytics.EventType;
import pl.ixdavia.android.common.base.categories.CategoryItem;

final class CategorySelectionListener implements CategoryListener {
    final CategoriesFragment fragment;

    CategorySelectionListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeafSelected(CategoryItem category) {
        fragment.onCategorySelected(category);
    }

    @Override
    public void onNonLeafSelected(CategoryItem category) {
        // The screen event carries the category id, serialized to JSON, as its value.
        TrackEvent event = TrackEvent.screenBuilder().setCategory(TrackingScreen.CHOOSE_CATEGORY_NON_LEAF_SELECTED.toString()).setAction(EventType.SCREEN.toString()).setValue(JsonUtils.toJson(CategoryIdValue.from(category.getId()))).build();
        TrackerFacade.track(event);
        fragment.updateBackButtonVisibility();
    }
}
