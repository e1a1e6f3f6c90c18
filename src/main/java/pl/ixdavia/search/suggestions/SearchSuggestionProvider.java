/*
 * Builds the search box's suggestions in two stages. querySuggestions reads the history through
 * SuggestionsDao, keeps entries whose text contains the typed text ignoring case, sorts them with
 * RecentFirstComparator and returns them at once. When remote suggestions are on and something was
 * typed, it also sends a SuggestionsMethod request capped at REMOTE_LIMIT. That request's listener
 * gets its own copy of the local list and the consumer, and the later result reaches the caller
 * only through the consumer.
 */
package pl.ixdavia.search.suggestions;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.android.common.base.categories.CategorySuggestion;
import pl.ixdavia.api.input.SuggestsInput;
import pl.ixdavia.api.method.SuggestionsMethod;
import pl.ixdavia.api.model.SuggestionCategory;

/**
 * Suggestions for the search box: the recent searches that contain the typed text, newest first,
 * returned at once; with remote suggestions on, the server's suggestions for the text follow
 * through the consumer, after the recent ones.
 */
public class SearchSuggestionProvider {

    public static final String TAG = SearchSuggestionProvider.class.getSimpleName();

    /**
     * Most suggestions asked of the server for one query.
     */
    private static final int REMOTE_LIMIT = 3;

    private final String authority;
    private final boolean remoteSuggestions;
    private final boolean recentSearches;

    /**
     * No authority, history on.
     */
    public SearchSuggestionProvider(boolean remoteSuggestions) {
        this(null, remoteSuggestions, true);
    }

    public SearchSuggestionProvider(String authority, boolean remoteSuggestions, boolean recentSearches) {
        this.authority = authority;
        this.remoteSuggestions = remoteSuggestions;
        this.recentSearches = recentSearches;
    }

    public final String getAuthority() {
        return authority;
    }

    public final List<SearchSuggestion> querySuggestions(Context context, String query, SuggestionsConsumer consumer) {
        // With history off the list starts empty, so only the server can add anything.
        List<SearchSuggestion> items = recentSearches ? loadRecent(context, query) : new ArrayList<SearchSuggestion>();
        Collections.sort(items, new RecentFirstComparator(this));
        if (remoteSuggestions && !TextUtils.isEmpty(query)) {
            SuggestionsMethod method = new SuggestionsMethod();
            method.setInput(new SuggestsInput(query, REMOTE_LIMIT));
            // The listener gets a copy, so later changes the caller makes to the returned list do
            // not reach the list it builds on.
            method.setCallback(new SuggestionsResponseListener(this, new ArrayList<SearchSuggestion>(items), consumer));
            new ApiClientFactory().createApiClient(context).execute(method);
        }
        return items;
    }

    final CategorySuggestion resolveCategory(SuggestionCategory category) {
        return category == null ? null : new CategorySuggestion(category);
    }

    private static List<SearchSuggestion> loadRecent(Context context, String query) {
        List<SearchSuggestion> items = new ArrayList<SearchSuggestion>();
        // A null query becomes "", which every text contains, so an empty box lists the whole
        // history; typed "Lamp" is lowered to "lamp" and matches "Desk lamp".
        String typed = query == null ? "" : query.toLowerCase(Locale.getDefault());
        SuggestionsDao dao = new SuggestionsDao(context);
        dao.ensureTable();
        Cursor cursor = dao.getAll();
        try {
            int queryIndex = cursor.getColumnIndex("query");
            int dateIndex = cursor.getColumnIndex("date");
            int categoryIdIndex = cursor.getColumnIndex("category_id");
            int categoryNameIndex = cursor.getColumnIndex("category_name");
            while (cursor.moveToNext()) {
                String text = cursor.getString(queryIndex);
                // Rows without text are skipped rather than matched.
                if (text == null || !text.toLowerCase(Locale.getDefault()).contains(typed)) {
                    continue;
                }
                String categoryId = cursor.getString(categoryIdIndex);
                // An empty id or the id "0" gives a suggestion with no category.
                CategorySuggestion category = TextUtils.isEmpty(categoryId) || "0".equals(categoryId)
                        ? null : new CategorySuggestion(categoryId, cursor.getString(categoryNameIndex));
                items.add(new SearchSuggestion(text, text, new Date(cursor.getLong(dateIndex)),
                        SuggestionType.RECENT, category));
            }
        } finally {
            // In finally, so the cursor and the database are released even when reading a row
            // throws.
            cursor.close();
            dao.close();
        }
        return items;
    }
}
