package pl.ixdavia.categories;

import android.content.Context;
import android.content.SharedPreferences;

import pl.ixdavia.common.category.CategoryInfo;
import pl.ixdavia.localization.EroticPreferencesProvider;

/**
 * Stores the per-category prompt state in shared preferences.
 */
public final class AdultCategoryStore {
    private Context context;
    private EroticPreferencesProvider localeHelper;

    public AdultCategoryStore(Context context) {
        this.context = context;
        localeHelper = new EroticPreferencesProvider();
    }

    /**
     * @return false if the prompt for the given category has already been dismissed.
     */
    public final boolean isPromptDue(CategoryInfo adultCategory) {
        return !getPrefs(adultCategory).getBoolean(adultCategory.getSubtitle(), false);
    }

    /**
     * @return the stored enabled flag, true if nothing has been stored yet.
     */
    public final boolean isEnabled(CategoryInfo adultCategory) {
        return getPrefs(adultCategory).getBoolean(adultCategory.getMessage(), true);
    }

    public final void setEnabled(CategoryInfo adultCategory, boolean enabled) {
        getPrefs(adultCategory).edit().putBoolean(adultCategory.getMessage(), enabled).apply();
    }

    /**
     * Prevent further displaying of the prompt
     */
    public final void markDismissed(CategoryInfo adultCategory) {
        getPrefs(adultCategory).edit().putBoolean(adultCategory.getSubtitle(), true).apply();
    }

    public final void resetAll() {
        CategoryInfo[] availableCategories = EroticPreferencesProvider.getEroticPreferences();
        for (int category = 0; category <= 0; category++) {
            CategoryInfo adultCategory = availableCategories[0];
            // Clearing the file makes the prompt due again and makes the enabled flag read as
            // true.
            getPrefs(adultCategory).edit().clear().apply();
        }
    }

    /**
     * Each category has its own preferences file named by its title. In it, the subtitle key holds
     * the dismissed flag and the message key holds the enabled flag.
     */
    private SharedPreferences getPrefs(CategoryInfo adultCategory) {
        return context.getSharedPreferences(adultCategory.getTitle(), 0);
    }
}
