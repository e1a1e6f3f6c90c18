/*
 * Each constant ties together a title string resource, an icon drawable and a category id. The
 * CategoryDisplay getters return those stored values unchanged. The declaration order is the order
 * in which values() returns the categories.
 */
package pl.ixdavia.localization;

import android.support.annotation.NonNull;

import cz.aukro.R;
import pl.ixdavia.android.buyers.home.CategoryDisplay;

/**
 * The home screen's popular categories: the marketplace's main categories with their names and
 * icons.
 */
public enum PopularCategory implements CategoryDisplay {

    /**
     * The ids are kept as strings because getCategoryId returns a non-null String.
     */
    ELECTRONICS(R.string.popularElectronics, R.drawable.popular_electronics, "1"),
    HOME_AND_GARDEN(R.string.popularHomeAndGarden, R.drawable.popular_home_and_garden, "2"),
    FASHION(R.string.popularFashion, R.drawable.popular_fashion, "3");

    private final int titleRes;
    private final int iconRes;
    private final String categoryId;

    PopularCategory(int titleRes, int iconRes, String categoryId) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.categoryId = categoryId;
    }

    @Override
    public int getTitleRes() {
        return titleRes;
    }

    @Override
    public int getIconRes() {
        return iconRes;
    }

    @NonNull
    @Override
    public String getCategoryId() {
        return categoryId;
    }
}
