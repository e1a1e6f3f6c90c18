/*
 * Saves a search query with its category id and name into the suggestions history table. A query
 * is skipped when it is empty, when it contains the R.string.code text, or when the barcode query
 * store already finds it. Otherwise a stored row with the same query and category id is updated,
 * or else a new row is inserted.
 */
package pl.ixdavia.search.suggestions;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import cz.aukro.R;

import pl.ixdavia.common.barcodedb.BarcodeQueryStore;

public final class SearchHistoryRecorder {
    public static void saveSearchSuggestion(Context context, String query, String catId, String catName) {
        if (!TextUtils.isEmpty(query) && !query.contains(context.getString(R.string.code))) {
            BarcodeQueryStore barcodeQueryStore = new BarcodeQueryStore(context);
            barcodeQueryStore.open();
            Cursor findByQuery = barcodeQueryStore.findByQuery(query);
            int count = findByQuery.getCount();
            findByQuery.close();
            barcodeQueryStore.close();

            // A barcode-store count of one or more skips saving entirely, and that store is
            // already closed by this point.
            if (count <= 0) {
                SuggestionsDao suggestionsDao = new SuggestionsDao(context);
                suggestionsDao.ensureTable();
                findByQuery = suggestionsDao.getAll();

                if (findByQuery.moveToFirst()) {
                    int indexQuery = findByQuery.getColumnIndex("query");
                    int indexCatId = findByQuery.getColumnIndex("category_id");
                    do {
                        // A match needs both the query and the category id, so the same query
                        // under another category gets its own row. The first match updates, closes
                        // the cursor and the DAO itself, and returns before the insert below.
                        if (findByQuery.getString(indexQuery).equals(query) && findByQuery.getString(indexCatId).equals(catId)) {
                            suggestionsDao.update(query, catId, catName);
                            findByQuery.close();
                            suggestionsDao.close();
                            return;
                        }
                    } while (findByQuery.moveToNext());
                }
                suggestionsDao.insert(query, catId, catName);
                findByQuery.close();
                suggestionsDao.close();
            }
        }
    }
}
