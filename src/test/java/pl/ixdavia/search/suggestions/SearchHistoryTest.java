/*
 * The tests write through SearchHistoryRecorder and read back through SuggestionsDao,
 * SearchSuggestionProvider and SearchRequestStore. They cover de-duplication, filtering by typed
 * text with ordering, and restoring the saved search box state.
 */
package pl.ixdavia.search.suggestions;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cz.aukro.R;

/**
 * Searches are recorded as recent searches: once per phrase and category, codes left out.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    @Test
    public void recentSearchesKeepOneRowPerPhraseAndCategory() {
        Context context = RuntimeEnvironment.getApplication();
        SearchHistoryRecorder.saveSearchSuggestion(context, "phone", "5", "Phones");
        // The same phrase and category saved twice must leave one row.
        SearchHistoryRecorder.saveSearchSuggestion(context, "phone", "5", "Phones");
        // The same phrase in category 0 counts as a different search and gets its own row.
        SearchHistoryRecorder.saveSearchSuggestion(context, "phone", "0", "");
        // A phrase starting with the code string and an empty phrase are both expected to be
        // skipped.
        SearchHistoryRecorder.saveSearchSuggestion(context, context.getString(R.string.code) + "123", "0", "");
        SearchHistoryRecorder.saveSearchSuggestion(context, "", "0", "");

        SuggestionsDao dao = new SuggestionsDao(context);
        dao.ensureTable();
        Cursor rows = dao.getAll();
        assertEquals(2, rows.getCount());
        int categories = 0;
        while (rows.moveToNext()) {
            assertEquals("phone", rows.getString(rows.getColumnIndex("query")));
            // Categories 5 and 0 sum to 5, so with two rows each category appears exactly once.
            categories += Integer.parseInt(rows.getString(rows.getColumnIndex("category_id")));
        }
        assertEquals(5, categories);
        rows.close();
        dao.close();
    }

    @Test
    public void suggestionsAreTheMatchingRecentSearchesNewestFirst() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SearchHistoryRecorder.saveSearchSuggestion(context, "phone case", "0", "");
        // The 5 ms pauses keep the saves from landing in the same instant, so the newest-first
        // order is defined.
        Thread.sleep(5);
        SearchHistoryRecorder.saveSearchSuggestion(context, "bike", "0", "");
        Thread.sleep(5);
        SearchHistoryRecorder.saveSearchSuggestion(context, "Phone charger", "7", "Chargers");

        List<SearchSuggestion> suggestions = new SearchSuggestionProvider(null, false, true)
                .querySuggestions(context, "phone", null);

        // bike lacks phone, while Phone charger matches despite its capital letter, so the match
        // ignores case.
        assertEquals(2, suggestions.size());
        assertEquals("Phone charger", suggestions.get(0).getQuery());
        assertEquals("Chargers", suggestions.get(0).getCategory().getName());
        assertEquals(SuggestionType.RECENT, suggestions.get(0).getType());
        assertEquals("phone case", suggestions.get(1).getQuery());
        // A search saved with category 0 and an empty name comes back without a category.
        assertEquals(null, suggestions.get(1).getCategory());
    }

    @Test
    public void searchBoxStateIsRestored() {
        Context context = RuntimeEnvironment.getApplication();
        SearchRequestStore store = new SearchRequestStore(context);
        store.save(new SearchRequestBuilder().builder().setQuery("bike").setSearchInEnded(true)
                .setUser("7", "jan").build());
        // The user-offers flag is saved apart from the request.
        store.setSearchUserOffers(true);

        // A fresh store reads the saved state, so the values must come from storage and not from
        // the instance above.
        SearchRequest restored = new SearchRequestStore(context).load();
        assertEquals("bike", restored.getQuery());
        assertEquals(true, restored.isSearchInEnded());
        assertEquals("jan", restored.getUserName());
        // No category was set, so none is restored.
        assertEquals(null, restored.getCategory());
        assertEquals(true, new SearchRequestStore(context).isSearchUserOffers());
    }
}
