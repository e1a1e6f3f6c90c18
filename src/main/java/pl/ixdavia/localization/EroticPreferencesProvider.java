package pl.ixdavia.localization;

import pl.ixdavia.common.category.CategoryInfo;

/**
 * The adult categories that ask for confirmation before they open. Each one's title names its
 * preferences file, its subtitle the "prompt dismissed" key and its message the "enabled" key.
 */
public final class EroticPreferencesProvider {

    private static final String EROTIC_CATEGORY_ID = "erotika";

    public static CategoryInfo[] getEroticPreferences() {
        return new CategoryInfo[]{
                new CategoryInfo(EROTIC_CATEGORY_ID, "adult_category_" + EROTIC_CATEGORY_ID,
                        "prompt_dismissed", "enabled", -1, -1)
        };
    }
}
