package pl.ixdavia.search.suggestions;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.util.Navigator;

/**
 * Opens the results of a search request: the seller's offers when the request names a seller,
 * otherwise the search listing (which also records the phrase in the search history).
 */
public final class SearchNavigator {

    public void search(Activity activity, SearchRequest request) {
        CategoryItem category = request.getCategory();
        if (request.getUserId() != null && request.getUserName() != null) {
            Navigator.openUserOffers(activity, request.getUserId(), request.getUserName(),
                    request.getQuery(), category);
            return;
        }
        Bundle data = new Bundle();
        data.putBoolean("searchInEnded", request.isSearchInEnded());
        data.putBoolean("searchInDescription", request.isSearchInDescription());
        if (category != null) {
            data.putParcelable("currentCategory", (Parcelable) category);
        }
        Navigator.startSearchWithSuggestions(activity, request.getQuery(),
                category != null ? category.getId() : "0",
                category != null ? category.getName() : "", data);
    }

    public void startSearch(Activity activity, SearchRequest request) {
        search(activity, request);
    }
}
