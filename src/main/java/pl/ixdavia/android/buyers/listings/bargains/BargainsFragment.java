/*
 * Shows the bargain offers list with its category and sort menu, loads offers for the chosen
 * categories and keeps watched-offer state in sync. The instance is retained: onCreate builds the
 * loader, watched store, controller, adapter and menu once. onAttach and onDetach rewire those
 * objects to each new activity, and onCreateView and onDestroyView bind and drop the views. A
 * category picked in the menu narrows loading to one id; otherwise the ids saved in
 * BargainsCategoriesPreferences apply.
 */
package pl.ixdavia.android.buyers.listings.bargains;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.ixdavia.android.buyers.listings.ListingLayoutResources;
import pl.ixdavia.android.buyers.listings.ListingCallback;
import pl.ixdavia.android.buyers.listings.ListingPositionView;
import pl.ixdavia.android.buyers.listings.ListingResourceIds;
import pl.ixdavia.android.buyers.listings.ListingTrackValue;
import pl.ixdavia.android.buyers.listings.ListingTrackValueBuilder;
import pl.ixdavia.android.buyers.listings.ListingType;
import pl.ixdavia.android.buyers.listings.ListingViewIdResources;
import pl.ixdavia.android.buyers.listings.BargainsListingScreen;
import pl.ixdavia.android.buyers.listings.bargains.category.CategoriesLoader;
import pl.ixdavia.android.buyers.listings.deprecated.ListingListFragment;
import pl.ixdavia.android.buyers.listings.deprecated.OfferClickListener;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchedOfferController;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchedOffersStore;
import pl.ixdavia.android.buyers.listings.menu.BargainsCategoryMenu;
import pl.ixdavia.android.buyers.listings.menu.CategoryTreeItem;
import pl.ixdavia.android.buyers.listings.swipe.SwipeActions;
import pl.ixdavia.android.buyers.listings.swipe.SwipeScheduler;
import pl.ixdavia.android.buyers.listings.view.SwipeableListView;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.android.common.base.BooleanResources;
import pl.ixdavia.android.common.base.DataListener;
import pl.ixdavia.android.common.base.LoginStateStore;
import pl.ixdavia.android.common.analytics.EventType;
import pl.ixdavia.android.common.analytics.JsonUtils;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.model.BargainCategory;
import pl.ixdavia.api.model.BargainOffer;
import pl.ixdavia.api.model.BargainsResults;
import pl.ixdavia.api.model.Offer;
import pl.ixdavia.api.model.Sort;
import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

public final class BargainsFragment extends ListingListFragment implements
        OfferClickListener, ListingCallback, SwipeActions {

    WatchedOfferController presenter;
    private BargainsOffersAdapter adapter;
    private BargainsLoader offersLoader;
    private BargainsMenuFragment categoriesView;

    /**
     * Package-visible, like presenter and listingPosition, for BargainsResultsCallback; this field
     * and listingPosition are null outside the span from onCreateView to onDestroyView.
     */
    SwipeableListView listView;
    /**
     * Watched-store enabled state kept by onOverflowToggled when no presenter exists yet; onCreate
     * applies it to the store.
     */
    private boolean selectAll;
    ListingPositionView listingPosition;
    private View rootView;

    /**
     * Null means no category was picked, so loading and tracking fall back to the saved
     * preferences and the title falls back to the default string.
     */
    private String categoryId;
    private String categoryName;

    DataListener<BargainsResults> resultsCallback = new BargainsResultsCallback(this);
    private BargainsSelectionListener callback;
    private boolean singlePaneMode;

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, so watched flags are refreshed each time the screen is shown again.
        presenter.syncWatchedState();
    }

    @Override
    public final void onResume() {
        super.onResume();
        trackScreen();
    }

    /**
     * Set by the activity when it shows only one pane, so this fragment holds the only category
     * menu.
     */
    public final void setSinglePaneMode(boolean singlePaneMode) {
        this.singlePaneMode = singlePaneMode;
    }

    public final void showCategories(List<BargainCategory> categories) {
        categoriesView.showCategories(categories);
    }

    /**
     * Picks a category from the tree and updates the title and the menu selection. It then clears
     * the list and reloads offers for just this id.
     */
    public final void onCategorySelected(CategoryTreeItem item, int position) {
        categoryId = item.getId();
        categoryName = item.getName();
        updateTitle(rootView);
        ((BargainsCategoryMenu) categoriesView.getCategoriesMenu()).selectCategory(position);
        onListingChanged();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // The activity must implement BargainsSelectionListener, or this cast throws
        // ClassCastException.
        callback = (BargainsSelectionListener) activity;

        // presenter is null on the first attach, because onAttach runs before onCreate; it is only
        // set when a retained instance gets a new activity.
        if (presenter != null) {
            presenter.setActivity(activity);
        }

        // The retained menu also needs the new activity as its listener.
        if (categoriesView != null && BooleanResources.isCryEnabled(activity.getApplicationContext())) {
            categoriesView.setCallback(this.callback);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so onCreate runs once and the loaders
        // and adapter survive; this is why onAttach and onDetach rewire the activity.
        setRetainInstance(true);

        final Context appContext = getActivity().getApplicationContext();

        categoriesView = new BargainsMenuFragment(appContext, this, ListingType.BARGAINS_OFFERS);

        // resultsCallback is registered before any reload, so the first page already updates the
        // count and the peek.
        offersLoader = new BargainsLoader(appContext);
        offersLoader.addPageListener(resultsCallback);

        final ApiClient client = new ApiClientFactory().createApiClient(appContext);

        WatchedOffersStore store = new WatchedOffersStore(client);

        final WatchedOfferController watchToggler =
                new WatchedOfferController(client, LoginStateStore.getInstance());

        presenter = watchToggler;
        presenter.setActivity(getActivity());

        // The controller listens to the store. The store starts with the selectAll flag, which is
        // false unless onOverflowToggled set it earlier.
        store.setListener(watchToggler);
        presenter.setStore(store);
        presenter.getStore().setEnabled(selectAll);
        adapter = new BargainsOffersAdapter(appContext, offersLoader, store, watchToggler);
        presenter.setAdapter(adapter);
        new BooleanResources();
        // With this flag the activity's listener takes category selections; the callback set in
        // onAttach is already there, because onAttach precedes onCreate. Without the flag,
        // categories are fetched here, and CategoriesLoadCallback passes them to showCategories
        // once they load.
        if (BooleanResources.isCryEnabled(appContext)) {
            categoriesView.setCallback(this.callback);
        } else {
            final CategoriesLoader categoryLoader = new CategoriesLoader(appContext);
            categoryLoader.addPageListener(new CategoriesLoadCallback(this, categoryLoader));
            categoryLoader.reload();
        }

        // Offers start loading here, before the view exists, using the category filter.
        loadCategories();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result's intent goes to the controller, regardless of request or result code.
        presenter.handleLoginIntent(intent);
    }

    private void loadCategories() {
        if (categoryId != null) {
            // An explicit category narrows the request to that single id.
            offersLoader.setCategories(new String[]{categoryId});
        } else {
            BargainsCategoriesPreferences preferences =
                    new BargainsCategoriesPreferences(getActivity());

            List<String> categories = preferences.getCategories();
            // Select-all passes null instead of an id array; otherwise the saved ids are sent. For
            // example, a stored "a,b," becomes {"a","b"}, and nothing stored gives an empty array.
            offersLoader.setCategories(
                    preferences.isSelectAll() ? null : categories.toArray(new String[categories.size()])
            );
        }

        offersLoader.reload();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(ListingLayoutResources.bargains_fragment, container, false);
        listingPosition = (ListingPositionView) rootView.findViewById(ListingViewIdResources.listing_position);

        listView = (SwipeableListView) rootView.findViewById(android.R.id.list);
        // The list view handles swipes for the watched controller until onDestroyView clears it.
        presenter.setSwipeHandler(listView);
        updateTitle(rootView);

        // Offer clicks from the adapter come back to onOfferClick.
        adapter.setListener(this);
        setListAdapter(adapter);
        View categoriesLayout = rootView;
        // The menu is attached to the activity first; then its view is added into this fragment's
        // menu container.
        categoriesView.attach(getActivity());
        categoriesView.attachMenu(categoriesLayout);

        new BooleanResources();
        // The check state of the select-all item follows a boolean resource, not the saved
        // preference.
        categoriesView.setSelectAllChecked(BooleanResources.isCrxEnabled(getActivity()));

        return rootView;
    }

    private void updateTitle(View rootView) {
        // categoryName is used only when a categoryId exists; with none, the default bargains
        // title string is shown.
        String title = (categoryId == null ) ?
                getString(ListingResourceIds.bargains_default_title) : this.categoryName;

        TextView titleText = (TextView) rootView.findViewById(ListingViewIdResources.listing_title);
        titleText.setText(title);
    }

    /**
     * true shows sorting and false shows filters; after onDestroy the menu is null and this does
     * nothing.
     */
    public final void setMenuExpanded(boolean value) {
        if (categoriesView == null) {
            return;
        }

        if (value) {
            categoriesView.showSorting();
        } else {
            this.categoriesView.showFilters();
        }
    }

    @Override
    public final void onSwipeReset() {
        if (presenter != null) {
            presenter.syncWatchedState();
        }
    }

    /**
     * Applied to the watched store directly, or kept in selectAll until onCreate when no presenter
     * exists yet.
     */
    @Override
    public final void onOverflowToggled(boolean isWatched) {
        if (presenter != null) {
            presenter.getStore().setEnabled(isWatched);
        } else {
            this.selectAll = isWatched;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Seeds the count with what the adapter already holds, such as offers a retained loader
        // kept; BargainsResultsCallback updates it as pages arrive.
        listingPosition.setItemCount(adapter.getCount());
        this.getListView().setOnScrollListener(listingPosition.getScrollListener());
    }

    @Override
    public final void onListingChanged() {
        // Clears first so stale offers disappear before the new load, then records a screen view
        // for the new selection.
        clearOffers();
        loadCategories();
        trackScreen();
    }

    private void trackScreen() {
        ListingTrackValueBuilder builder = ListingTrackValue.builder();
        Joiner joiner = Joiner.on(",");
        BargainsCategoriesPreferences preferences = new BargainsCategoriesPreferences(getActivity());

        // The tracked category is the picked id or the saved ids joined with commas; ["a","b"]
        // gives "a,b", and no saved ids give an empty string.
        String category = categoryId != null ? categoryId :
                joiner.join(preferences.getCategories());

        ListingTrackValue value = builder.withCategoryId(category).build();

        TrackEvent trackEvent = TrackEvent.screenBuilder()
                .setAction(EventType.SCREEN.toString())
                .setCategory(BargainsListingScreen.BARGAINS_LISTING.toString())
                .setValue(JsonUtils.toJson(value))
                .build();

        TrackerFacade.track(trackEvent);

    }

    @Override
    public final void onCategorySelected(String name, String fullName, String id, int groupType) {
        categoryId = id;
        categoryName = name;
        updateTitle(rootView);
    }

    @Override
    public final void onSortSelected(Sort.SortByField field, Sort.SortOrder order) {
        // The copy matters because clearOffers empties the loader's own list, so sorting that list
        // in place would lose every offer. The sort is local, so only offers already loaded are
        // reordered.
        List<BargainOffer> sortedList = new ArrayList<>(offersLoader.getElements());
        Collections.sort(sortedList, new BargainOfferComparator(field, order));
        clearOffers();
        offersLoader.showOffers(sortedList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onMenuDismissed() {
        trackScreen();
    }

    private void clearOffers() {
        // Empties, in place, the loader's element list that the adapter reads, then redraws.
        offersLoader.getElements().clear();
        adapter.notifyDataSetChanged();
    }

    public final boolean canGoBack() {
        // With no menu there is nothing to step back through, so this returns true; otherwise the
        // menu decides.
        return (categoriesView == null || categoriesView.canGoBack());
    }

    @Override
    public final void onDetach() {
        // The retained instance must not keep the old activity, so its listener and the
        // controller's activity are cleared.
        this.callback = null;
        presenter.setActivity(null);
        super.onDetach();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        categoriesView = null;
    }

    @Override
    public final void onDestroyView() {
        // Drops the view references; BargainsResultsCallback checks these fields for null when
        // pages arrive later.
        presenter.setSwipeHandler((SwipeScheduler) null);
        listView = null;
        listingPosition = null;
        super.onDestroyView();
    }

    @Override
    public final void onOfferClick(Offer offer, int position) {
        // The offer is taken from the adapter by position, not from the offer argument; the list's
        // peek is then cancelled.
        callback.onOfferSelected((BargainOffer) adapter.getItem(position));
        listView.cancelPeek();
    }
}
