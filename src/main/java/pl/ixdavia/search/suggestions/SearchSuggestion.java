/*
 * Holds one search suggestion: its query, display text, date, numeric SuggestionType code and an
 * optional category. getIconResId maps the type to a drawable through SuggestionIconMap.
 */
package pl.ixdavia.search.suggestions;

import android.support.annotation.DrawableRes;

import cz.aukro.R;

import java.util.Date;

import pl.ixdavia.android.common.base.categories.CategorySuggestion;

public final class SearchSuggestion {
    final String query;
    @SuppressWarnings("WeakerAccess")
    final String displayText;
    final Date date;
    private final int type;
    private final CategorySuggestion category;

    public SearchSuggestion(String query, String displayText, Date date, int type, CategorySuggestion category) {
        this.query = query;
        this.displayText = displayText;
        this.date = date;
        this.type = type;
        this.category = category;
    }

    @DrawableRes
    public final Integer getIconResId() {
        // The type minus one indexes the table, so RECENT (1) reads slot 0, which holds case 1,
        // the history icon. A type outside 1..3 throws ArrayIndexOutOfBoundsException, and a slot
        // left at 0 returns null.
        switch (SuggestionIconMap.iconIndexByType[type - 1]) {
            case 1:
                return R.drawable.ic_menu_recent_history;
            case 2:
                return R.drawable.ui_ic_action_search;
            case 3:
                return R.drawable.ic_btn_barcode;
            default:
                return null;
        }
    }

    public final String getQuery() {
        return query;
    }

    public final int getType() {
        return type;
    }

    public final CategorySuggestion getCategory() {
        return category;
    }
}
