/*
 * Sort panel for the My lists. It offers three sort fields, each ascending or descending, stores
 * the choice through ShoppingSortOption, and sends tracker events. The bookmark type given to the
 * constructor picks the tracking category from bookmarkLabels. Showing the panel tracks a screen
 * event only for types in the map. A click tracks an event carrying the type's label and the
 * current sort as JSON.
 */
package pl.ixdavia.my;

import android.content.Context;

import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;
import com.google.gson.Gson;

import cz.aukro.R;

import java.util.Collections;
import java.util.Map;

import pl.ixdavia.android.buyers.listings.ListingType;
import pl.ixdavia.android.buyers.listings.menu.SortMenuListener;
import pl.ixdavia.android.buyers.listings.sort.SortOption;
import pl.ixdavia.android.buyers.listings.sort.SortPanel;
import pl.ixdavia.android.buyers.listings.sort.SortPreferences;
import pl.ixdavia.android.common.analytics.EventType;
import pl.ixdavia.api.model.BookmarkType;
import pl.ixdavia.api.model.Sort.SortByField;
import pl.ixdavia.api.model.Sort.SortOrder;

public final class BookmarkSortFragment extends SortPanel {

    /**
     * Shared by all instances; the unmodifiable wrapper stops code outside BookmarkLabelMap from
     * changing the labels.
     */
    public static final Map<BookmarkType, String> bookmarkLabels = Collections.unmodifiableMap(new BookmarkLabelMap());

    private final BookmarkType bookmarkType;

    public BookmarkSortFragment(int currentLayoutId, SortMenuListener menuListener, BookmarkType bookmarkType) {
        super(R.layout.sort_facet, null, menuListener);
        this.bookmarkType = bookmarkType;
    }

    @Override
    protected void addSortOptions(ListingType listingType) {
        sortOptions.add(new SortOption(this, R.string.ls_by_price, R.string.ls_from_lowest_price,
                R.string.ls_from_highest_price, SortByField.PRICE, SortOrder.ASC, SortByField.PRICE,
                SortOrder.DESC));
        sortOptions.add(new SortOption(this, R.string.ls_by_ending_time,
                R.string.ls_from_lowest_ending_time, R.string.ls_from_highest_ending_time, SortByField.END_TIME,
                SortOrder.ASC, SortByField.END_TIME, SortOrder.DESC));
        sortOptions.add(new SortOption(this, R.string.ls_by_name, R.string.ls_from_a_to_z,
                R.string.ls_from_z_to_a, SortByField.NAME, SortOrder.ASC, SortByField.NAME,
                SortOrder.DESC));
    }

    @Override
    protected SortPreferences createPreferences(Context context, ListingType listingType) {
        // All bookmark types share one ShoppingSortOption store, since its preferences name does
        // not depend on the type.
        return new ShoppingSortOption(context);
    }

    @Override
    protected void onShown() {
        // Types without a label send no screen event.
        if (bookmarkLabels.containsKey(bookmarkType)) {
            TrackerFacade.track(TrackEvent.screenBuilder().setAction(EventType.SCREEN.toString())
                    .setCategory(bookmarkLabels.get(bookmarkType)).build());
        }
    }

    @Override
    protected void trackClick() {
        // With no containsKey check, a type missing from the map gives null category and label.
        // The value is the current Sort serialized by Gson.
        TrackerFacade.track(TrackEvent.hitBuilder().setAction(EventType.CLICK.toString())
                .setCategory(bookmarkLabels.get(bookmarkType)).setLabel(bookmarkLabels.get(bookmarkType))
                .setValue(new Gson().toJson(getSort())).build());
    }

}
