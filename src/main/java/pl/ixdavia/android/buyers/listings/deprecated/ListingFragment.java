/*
 * Abstract fragment that shows an offer listing. onCreate wires a ListingPresenter, a
 * watched-offers store and controller, and an OffersV2ListingAdapter over one shared
 * OffersV2Adapter data source. onListingChanged builds an OffersInput from the search
 * configuration, hands it to the subclass's fetchOffers and reloads the data source. The fragment
 * also registers as a page listener, so results reach handleResults through onData, which updates
 * the presenter, position view and analytics. initWithParameters must set the arguments before
 * onCreate, because onCreate and onRestoreInstanceState read the listing parameters and filter
 * configuration from them. View-bound fields are set in onCreateView and cleared in onDestroyView.
 */
package pl.ixdavia.android.buyers.listings.deprecated;

import com.google.common.collect.Lists;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;


import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.ixdavia.android.buyers.stub.BuyersStub;
import pl.ixdavia.android.buyers.listings.ListingCallback;
import pl.ixdavia.android.buyers.listings.ListingColorResources;
import pl.ixdavia.android.buyers.listings.ListingDrawableResources;
import pl.ixdavia.android.buyers.listings.ListingLayout;
import pl.ixdavia.android.buyers.listings.ListingLayoutResources;
import pl.ixdavia.android.buyers.listings.ListingPositionView;
import pl.ixdavia.android.buyers.listings.ListingPresenter;
import pl.ixdavia.android.buyers.listings.ListingTracker;
import pl.ixdavia.android.buyers.listings.ListingType;
import pl.ixdavia.android.buyers.listings.ListingViewIdResources;
import pl.ixdavia.android.buyers.listings.ScrollHeaderController;
import pl.ixdavia.android.buyers.listings.ThrottledScrollListener;
import pl.ixdavia.android.buyers.listings.filter.FilterConfigurator;
import pl.ixdavia.android.buyers.listings.filter.OrderConfigurator;
import pl.ixdavia.android.buyers.listings.filter.UriConfigurator;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchedOfferController;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchedOffersStore;
import pl.ixdavia.android.buyers.listings.loader.SearchSortFilterConfiguration;
import pl.ixdavia.android.buyers.listings.offers.OffersV2Adapter;
import pl.ixdavia.android.buyers.listings.sort.SortPreferences;
import pl.ixdavia.android.buyers.listings.sort.SortPreferencesFactory;
import pl.ixdavia.android.buyers.listings.swipe.SwipeActions;
import pl.ixdavia.android.buyers.listings.swipe.SwipeScheduler;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.event.FlowEventLabel;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.android.common.base.BooleanResources;
import pl.ixdavia.android.common.base.DataListener;
import pl.ixdavia.android.common.base.LoginStateStore;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.api.input.FilterInput;
import pl.ixdavia.api.input.OffersInput;
import pl.ixdavia.api.input.Range;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.model.Offer;
import pl.ixdavia.api.model.OffersMethodV2Results;
import pl.ixdavia.api.model.Sort;

@Deprecated
public abstract class ListingFragment extends Fragment implements AdapterView.OnItemClickListener, OfferClickListener,
        ListingCallback, SwipeActions, DataListener {
    /**
     * Set in onCreateView and nulled in onDestroyView, which is why onSaveInstanceState and
     * onViewCreated check it for null.
     */
    private ListingPositionView positionView;
    private ImageButton rowModeButton;
    private ImageButton galleryModeButton;
    /**
     * Survives view recreation; onCreateView reapplies it, so a false value shows the categories
     * again on every new view.
     */
    private boolean autoLoadEnabled = true;
    /**
     * Only applySearchQuery sets it, and only with non-empty text; onCreateView prefers it over
     * the category name when setting the title.
     */
    private String searchQuery;
    /**
     * Starts as ROW, is restored by enum name from the "listingRowType" key, and is toggled by the
     * row and gallery click listeners.
     */
    protected ListingLayout listingRowType = ListingLayout.ROW;
    ListingTracker analyticsTracker;
    protected ThrottledScrollListener scrollTracker;
    /**
     * Becomes true in onListingChanged and false at the first handleResults after that; while it
     * is true, isReadyForTracking returns false, so show and screen tracking are held back.
     */
    private boolean loading;
    /**
     * Bundle written by the last onSaveInstanceState. onViewCreated restores the position view
     * from its own argument rather than from this.
     */
    private Bundle savedState = null;
    /**
     * Created in onCreate from the application context and the search configuration that
     * onRestoreInstanceState prepared.
     */
    protected ListingPresenter listingController;
    private ListingView listingView;
    private OffersV2ListingAdapter listingAdapter;
    private ApiClient apiClient;
    private final BuyersStub eventBus = new BuyersStub();
    protected OffersListingParameters listingParameters;
    protected SortPreferencesFactory sortConfiguration = new SortPreferencesFactory();
    private WatchedOfferController listingPresenter;
    private WatchedOffersStore sessionManager;
    /**
     * Holds an overflow toggle that arrives before onCreate creates listingPresenter; onCreate
     * then passes it to the store's setEnabled.
     */
    private boolean pendingFlag;
    /**
     * The host activity, cast in onAttach and cleared in onDetach; onOfferClick and onItemClick
     * call it without a null check, so they rely on the fragment being attached.
     */
    private ListingEventListener activityListener;
    private OffersV2Adapter offersDataSource;
    protected SearchSortFilterConfiguration searchConfiguration;
    /**
     * A ScrollHeaderController when the parameters are smart, otherwise a GalleryListingFragment;
     * onCreateView gives it the listing view and menu layout.
     */
    private ListingViewBase displayController;

    /**
     * The cast requires the data source to deliver OffersMethodV2Results; any other type throws
     * ClassCastException.
     */
    @Override
    public void onData(Object data) {
        handleResults((OffersMethodV2Results) data);
    }

    /**
     * Called by ListingScrollListener on every scroll with the first visible position; a show is
     * recorded only while the fragment is resumed and no load is pending.
     */
    static void trackShowIfReady(ListingFragment listingFragment, int position) {
        if(listingFragment.isReadyForTracking()) {
            listingFragment.analyticsTracker.trackShow(position);
        }
    }

    public static String getFragmentTag() {
        return "ListingFragment";
    }

    /**
     * Validates the parameters first, then stores them together with a filter configuration built
     * from the URI; FilterConfigurator runs before OrderConfigurator on the same configuration,
     * and the bundle replaces any earlier arguments.
     */
    protected final void initWithParameters(OffersListingParameters parameters, Uri uri) {
        parameters.validate();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_LISTING_PARAMETERS", parameters);

        SearchSortFilterConfiguration filterConfiguration = new SearchSortFilterConfiguration();
        applyFilters(filterConfiguration, Lists.newArrayList(new FilterConfigurator(uri), new OrderConfigurator(uri)));

        bundle.putSerializable("BUNDLE_FILTER_SEARCH_PARAMETERS", filterConfiguration);

        this.setArguments(bundle);
    }

    /**
     * Every configurator mutates the one shared configuration in list order, so each sees the
     * changes made by those before it.
     */
    private static void applyFilters(SearchSortFilterConfiguration configuration, List<UriConfigurator<SearchSortFilterConfiguration>> filters) {
        for(UriConfigurator<SearchSortFilterConfiguration> filter : filters) {
            filter.apply(configuration);
        }
    }

    public final OffersListingParameters getListingParameters() {
        // Reads from the arguments on every call, so initWithParameters must have run before this
        // is called.
        return (OffersListingParameters) getArguments().getSerializable("BUNDLE_LISTING_PARAMETERS");
    }

    /**
     * SCROLL_EVENT toggles auto-load, VIEW_EVENT shows or hides content once a display controller
     * exists, and LOAD_EVENT only collapses the menu when set is false; other codes are ignored.
     */
    public final void handleEvent(int eventType, boolean set) {
        if (eventType == ListingEvents.SCROLL_EVENT) {
            setAutoLoadEnabled(set);
        } else if (eventType == ListingEvents.VIEW_EVENT) {
            if (displayController != null) {
                displayController.setContentVisible(set);
            }
        } else if (eventType == ListingEvents.LOAD_EVENT) {
            if (!set) {
                // listingController is used without a null check, so LOAD_EVENT with false needs
                // onCreate to have run.
                listingController.collapseMenu();
            }
        }
    }

    /**
     * The click listeners call this with animated true; the activity listener is told only while
     * the fragment is attached.
     */
    public final void setListingRowType(ListingLayout listingRowType, boolean animated) {
        this.listingRowType = listingRowType;
        updateRowButtons(animated);

        if (this.activityListener != null) {
            this.activityListener.onRowTypeChanged(listingRowType);
        }
    }

    /**
     * Does nothing until onCreateView has found the listing view. Icon tinting depends on the
     * isCryEnabled flag, but the view mode is applied in both cases.
     */
    public final void updateRowButtons(boolean animated) {
        if (this.listingView != null) {
            ListingLayout rowType = this.listingRowType;
            new BooleanResources();
            if (BooleanResources.isCryEnabled(getActivity())) {
                Resources resources = this.getActivity().getResources();
                Drawable rowDrawable = DrawableCompat.wrap(resources.getDrawable(ListingDrawableResources.icon_awesome_list_vert));
                Drawable galleryDrawable = DrawableCompat.wrap(resources.getDrawable(ListingDrawableResources.icon_awesome_stream));

                // The two mode checks are independent, so exactly one of them tints the pair of
                // icons for the current layout.
                if (rowType == ListingLayout.ROW) {
                    DrawableCompat.setTint(galleryDrawable, resources.getColor(ListingColorResources.menu_item_active));
                    DrawableCompat.setTint(rowDrawable, resources.getColor(ListingColorResources.menu_item_inactive));
                }

                if (rowType == ListingLayout.GALLERY) {
                    DrawableCompat.setTint(galleryDrawable, resources.getColor(ListingColorResources.menu_item_inactive));
                    DrawableCompat.setTint(rowDrawable, resources.getColor(ListingColorResources.menu_item_active));
                }
                // Either button may be missing from the presenter's menu view; in that case only
                // the view mode below changes.
                if (this.rowModeButton != null && this.galleryModeButton != null) {
                    this.rowModeButton.setImageDrawable(rowDrawable);
                    this.galleryModeButton.setImageDrawable(galleryDrawable);
                }
            }
            this.listingView.setViewMode(this.listingRowType, animated);
        }
    }

    public final ListingLayout getListingRowType() {
        return this.listingRowType;
    }

    /**
     * Turning auto-load off makes the presenter show categories; turning it on only stores the
     * flag.
     */
    private void setAutoLoadEnabled(boolean enabled) {
        autoLoadEnabled = enabled;
        if (listingController != null && !autoLoadEnabled) {
            listingController.showCategories();
        }
    }

    /**
     * Before onCreate creates the presenter, back navigation is always allowed; after that the
     * presenter decides.
     */
    public final boolean canGoBack() {
        return listingController == null || listingController.canGoBack();
    }

    /**
     * Order matters here. The listing parameters must be read before onRestoreInstanceState, which
     * mutates them and fills searchConfiguration, and the presenter is built after that because it
     * takes searchConfiguration. The adapter must exist before onListingChanged, which clears it.
     * setRetainInstance(true) keeps these fields when the activity is recreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        Activity activity = getActivity();
        listingParameters = (OffersListingParameters) getArguments().getSerializable("BUNDLE_LISTING_PARAMETERS");
        analyticsTracker = new ListingTracker(listingParameters);
        scrollTracker = new ThrottledScrollListener(new ListingScrollListener(this), 10);
        onRestoreInstanceState(savedInstanceState);
        Context appContext = activity.getApplicationContext();
        listingController = new ListingPresenter(appContext, this, searchConfiguration, listingParameters.getListingType());
        apiClient = new ApiClientFactory().createApiClient(getActivity());
        sessionManager = new WatchedOffersStore(apiClient);
        listingPresenter = new WatchedOfferController(apiClient, LoginStateStore.getInstance());
        listingPresenter.setActivity(getActivity());
        // The store and the controller are linked both ways: the store reports to the controller,
        // and the controller reads and toggles the store.
        sessionManager.setListener(listingPresenter);
        listingPresenter.setStore(sessionManager);
        // Applies any overflow toggle that onOverflowToggled buffered before the controller
        // existed.
        sessionManager.setEnabled(pendingFlag);
        listingController.onRestoreInstanceState(savedInstanceState);
        displayController = listingParameters.isSmart() ? new ScrollHeaderController() : new GalleryListingFragment();
        offersDataSource = new OffersV2Adapter(appContext);
        ListingAdapterBuilder builder = OffersV2ListingAdapter.builder()
                .withActivity(activity)
                .withOffersDataSource(offersDataSource)
                .withListingType(listingParameters.getListingType());
        // The adapter's constructor registers it as a page listener of the same data source the
        // fragment listens to on the next line.
        listingAdapter = new OffersV2ListingAdapter(builder);
        listingPresenter.setAdapter(listingAdapter);
        offersDataSource.addPageListener(this);
        // Starts the first load as soon as the fragment is created, before any view exists.
        onListingChanged();
    }

    /**
     * Watched state is re-synced every time the fragment becomes visible, since it may have
     * changed elsewhere.
     */
    @Override
    public void onStart() {
        super.onStart();
        listingPresenter.syncWatchedState();
    }

    @Override
    public final void onSwipeReset() {
        if (listingPresenter != null) {
            listingPresenter.syncWatchedState();
        }
    }

    /**
     * Before onCreate the value is buffered in pendingFlag; afterwards it goes straight to the
     * store.
     */
    @Override
    public final void onOverflowToggled(boolean enabled) {
        if (listingPresenter != null) {
            listingPresenter.getStore().setEnabled(enabled);
        } else {
            pendingFlag = enabled;
        }
    }

    /**
     * With a saved bundle, category, type, configuration and row type come from the keys that
     * onSaveInstanceState writes. Without one, the configuration comes from the arguments, falls
     * back to a new one built with false and false, and any sort it carries is saved to
     * preferences. In both cases a missing sort is taken from preferences, and the parameter
     * category id overrides the configuration's. listingParameters must already be set.
     */
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("categoryItem")) {
                this.listingParameters.setCategory((CategoryItem) savedInstanceState.getParcelable("categoryItem"));
            }
            if (savedInstanceState.containsKey("type")) {
                this.listingParameters.setListingType(ListingType.fromValue(savedInstanceState.getInt("type")));
            }
            if (savedInstanceState.containsKey("resultsData")) {
                this.searchConfiguration = savedInstanceState.getParcelable("resultsData");
            }
            if (savedInstanceState.containsKey("listingRowType")) {
                // valueOf throws IllegalArgumentException if the stored name matches no
                // ListingLayout constant.
                this.listingRowType = ListingLayout.valueOf(savedInstanceState.getString("listingRowType"));
            }
        } else {
            this.searchConfiguration = (SearchSortFilterConfiguration) getArguments()
                    .getSerializable("BUNDLE_FILTER_SEARCH_PARAMETERS");

            if (this.searchConfiguration == null) {
                this.searchConfiguration = new SearchSortFilterConfiguration(false, false);
            }

            if (this.searchConfiguration.getSort() != null) {
                // A sort that came from the URI is persisted as the preference for this listing
                // type.
                this.getSortProvider().saveSort(this.searchConfiguration.getSort());
            }
        }

        if (this.searchConfiguration.getSort() == null) {
            this.searchConfiguration.setSort(getSortProvider().getSort());
        }

        if (this.listingParameters.getCategory() != null) {
            this.searchConfiguration.setCategoryId(this.listingParameters.getCategory().getId());
        }
    }

    /**
     * A new preferences object is built on each call from the application context and the current
     * listing type.
     */
    private SortPreferences getSortProvider() {
        return SortPreferencesFactory.create(this.getActivity().getApplicationContext(), this.listingParameters.getListingType());
    }

    /**
     * Writes every key that onRestoreInstanceState reads: the row type by enum name, and the type
     * as its int value only when it is set. The presenter and position view then add their own
     * entries.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        OffersListingParameters parameters = this.getListingParameters();

        outState.putParcelable("resultsData",
                this.searchConfiguration);

        outState.putParcelable("categoryItem", parameters.getCategory());
        outState.putString("listingRowType", listingRowType.name());

        if (parameters.getListingType() != null) {
            outState.putInt("type", parameters.getListingType().getValue());
        }

        listingController.onSaveInstanceState(outState);

        if (positionView != null) {
            positionView.saveState(outState);
        }

        savedState = outState;
        super.onSaveInstanceState(outState);
    }

    /**
     * The position view restores from the bundle the framework passes here, which is null on a
     * first creation.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (positionView != null) {
            positionView.restoreState(savedInstanceState);
        }
    }

    /**
     * The cast throws ClassCastException if the host activity does not implement
     * ListingEventListener. Because the instance is retained, a new activity is passed on to the
     * watched-offer controller.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activityListener = (ListingEventListener) activity;
        if (listingPresenter != null) {
            listingPresenter.setActivity(activity);
        }
    }

    /**
     * Inflates the row layout and titles the screen with the search query if there is one,
     * otherwise with the category name. It wires the listing view to the adapter, the position and
     * throttled scroll listeners, and the offer and swipe callbacks. The presenter's menu goes
     * into the menu layout, and the mode buttons get listeners only when both exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ListingLayoutResources.LISTING_LAYOUT_ROW, container, false);
        listingController.attach(getActivity());
        OffersListingParameters parameters = getListingParameters();
        if (!TextUtils.isEmpty(searchQuery)) {
            listingController.updateTitle(parameters.getListingType(), searchQuery);
        } else {
            if (parameters.getCategory() != null) {
                listingController.updateTitle(parameters.getListingType(),
                        parameters.getCategory().getName());
            }
        }
        positionView = (ListingPositionView) view.findViewById(ListingViewIdResources.S_ITEM_POSITION_VIEW);
        listingView = (ListingView) view.findViewById(ListingViewIdResources.S_LISTING_VIEW);
        listingView.setOnItemClickListener(this);
        listingView.setListingAdapter(this.listingAdapter);
        // The layout must contain the position view, because its scroll listener is read here
        // without a null check.
        listingView.addOnScrollListener(this.positionView.getScrollListener());
        listingView.addOnScrollListener(this.scrollTracker);
        listingView.setOfferListener(this);
        listingView.setDisplayStyle(this.sessionManager);
        listingView.setItemStyle(this.listingPresenter);
        listingPresenter.setSwipeHandler(listingView);
        View menuView = listingController.getMenuView();
        LinearLayout menuLayout = (LinearLayout) view.findViewById(ListingViewIdResources.LISTING_MENU_LAYOUT);
        menuLayout.addView(menuView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        displayController.setListingView(listingView);
        displayController.setContentView(menuLayout);
        this.rowModeButton = (ImageButton) menuView.findViewById(ListingViewIdResources.MENU_ROW_MODE);
        this.galleryModeButton = (ImageButton) menuView.findViewById(ListingViewIdResources.MENU_GALLERY_MODE);

        if ((rowModeButton != null) && (galleryModeButton != null)) {
            rowModeButton.setOnClickListener(new RowModeClickListener(this));
            galleryModeButton.setOnClickListener(new GalleryModeClickListener(this));
        }

        // Syncs the icons and view mode to the current row type without animation, which matters
        // after a restore to GALLERY.
        updateRowButtons(false);

        // Searchable listings with a category get the category name; every other case resets it to
        // null.
        if (this.listingAdapter != null && this.listingParameters.isSearchable()
                && listingParameters.getCategory() != null) {
            this.listingAdapter.setCurrency(this.listingParameters.getCategory().getName());
        } else if (this.listingAdapter != null) {
            this.listingAdapter.setCurrency(null);
        }

        setAutoLoadEnabled(autoLoadEnabled);
        return view;
    }

    /**
     * Screen tracking waits until the first results of the current load have arrived.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.reportVisible();
    }

    @Override
    public void onDetach() {
        this.activityListener = null;
        listingPresenter.setActivity(null);
        super.onDetach();
    }

    /**
     * Releases references to the destroyed view, including the swipe handler, so the retained
     * fragment does not keep the old view.
     */
    @Override
    public void onDestroyView() {
        listingController.onDestroyView();
        listingView = null;
        positionView = null;
        listingPresenter.setSwipeHandler((SwipeScheduler) null);
        super.onDestroyView();
    }

    /**
     * Parameters and configuration are nulled here, so onListingChanged must not run after
     * onDestroy.
     */
    @Override
    public void onDestroy() {
        listingController.collapseMenu();
        listingParameters = null;
        searchConfiguration = null;
        super.onDestroy();
    }

    /**
     * The position argument is not used; the click is tracked by offer id, the activity is told,
     * then the swipes are opened.
     */
    @Override
    public final void onOfferClick(Offer offer, int position) {
        ListingTracker.trackOfferClick(offer.getId());
        activityListener.onOfferChosen(offer);
        listingView.openSwipes();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        listingPresenter.handleLoginIntent(data);
    }

    /**
     * setAdapterTitle runs even for an empty query, but searchQuery and the title change only for
     * non-empty text.
     */
    protected final void applySearchQuery(String query) {
        this.setAdapterTitle(query);
        if (!TextUtils.isEmpty(query)) {
            this.searchQuery = query;
            if (listingController != null) {
                listingController.updateTitle(listingParameters.getListingType(), query);
            }
        }
    }

    /**
     * Only searchable listings pass the name to the adapter; otherwise nothing changes.
     */
    protected final void setAdapterTitle(String name) {
        if (this.listingAdapter != null && this.listingParameters.isSearchable()) {
            this.listingAdapter.setCurrency(name);
        }
    }

    /**
     * Builds a request with page size 50. A category id of "0" is left unset, while any other
     * value, null included, is passed on, and EAN search is on only for BARCODE_SEARCH.
     * fetchOffers sees the input first; then the adapter and its recorded positions are cleared,
     * the data source reloads with the input, and the tracker takes the configuration.
     */
    @Override
    public final void onListingChanged() {
        loading = true;
        OffersInput offersInput = new OffersInput(50);

        if (!"0".equals(searchConfiguration.getCategoryId())) {
            offersInput.setCategoryId(searchConfiguration.getCategoryId());
        }

        offersInput.setSort(searchConfiguration.getSort());
        offersInput.setSearchInDescription(searchConfiguration.isSearchInDescription());
        offersInput.setSearchInEnded(searchConfiguration.isSearchInEnded());
        offersInput.setFilters(searchConfiguration.getFilters());
        offersInput.setSearchByEan(ListingType.BARCODE_SEARCH.equals(listingParameters.getListingType()));

        fetchOffers(offersInput);
        listingAdapter.clear();
        listingAdapter.notifyDataSetChanged();
        offersDataSource.setOffersInput(offersInput);
        offersDataSource.reload();
        analyticsTracker.updateFromConfiguration(searchConfiguration);
    }

    private void reportVisible() {
        if (isReadyForTracking()) {
            analyticsTracker.trackScreen();
        }
    }

    /**
     * True only while resumed and after the first results of the latest load have been handled.
     */
    final boolean isReadyForTracking() {
        return this.isResumed() && loading == false;
    }

    @Override
    public final void onSortSelected(Sort.SortByField sortBy, Sort.SortOrder order) {
    }

    /**
     * Only rows of view type 0 are handled, and a null item is ignored. The ids of at most the
     * first three data-source elements go to analytics; that list also holds the rows the adapter
     * inserts, and with 2 elements the array has length 2.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (listingAdapter.getItemViewType(position) == 0) {
            Offer offer = (Offer) listingAdapter.getItem(position);
            if (offer != null) {
                activityListener.onOfferChosen(offer);
                listingView.openSwipes();
                List<Offer> offers = offersDataSource.getElements();
                int max = Math.min(offers.size(), 3);
                String[] params = new String[max];
                for (int k = 0; k < max; k++) {
                    params[k] = offers.get(k).getId();
                }
                AnalyticsManager.getInstance().setTuneStrings(params);
            }
        }
    }

    /**
     * Ignored unless the fragment is added and not being removed. Otherwise it feeds the
     * presenter, the position view's count and the adapter's inserted positions, and the display
     * controller's column count. Active filters are reported as a map whose keys are "f_" plus the
     * filter id.
     */
    public void handleResults(OffersMethodV2Results results) {
        if (this.isAdded() && !this.isRemoving()) {
            listingController.onDataLoaded(results);
            positionView.setItemCount(results.getCount());
            positionView.setSubcategoryIndexes(listingAdapter.getOfferPositions());
            displayController.onColumnsChanged(results.getCount());
            List<FilterInput> filters = this.searchConfiguration.getFilters();
            if (filters != null && !filters.isEmpty()) {
                Map<String, String> params = new HashMap<String, String>();
                for (FilterInput filter : filters) {
                    final List<String> values = filter.getValues();
                    if (values != null) {
                        for (String value : values) {
                            params.put("f_" + filter.getId(), value);
                        }
                    }

                    final Range range = filter.getRange();
                    if (range != null) {
                        params.put("f_" + filter.getId(), "rMin_" + range.getMin());
                        params.put("f_" + filter.getId(), "rMax_" + range.getMax());
                    }
                }
                AnalyticsManager.getInstance().trackActionWithParams(FlowEventLabel.FILTERS, params);
            }

            // Runs only for the first results after onListingChanged: loading is cleared before
            // reportVisible so that its readiness check can pass.
            if (loading) {
                loading = false;
                trackVisibleOffers(results.getOffers());
                this.reportVisible();
            }

            // While the watched store is enabled, open swipes are closed after every result.
            boolean wascontextmenuOpen = listingPresenter != null && listingPresenter.getStore().isEnabled();
            if (wascontextmenuOpen) {
                listingView.closeSwipes();
            }
        }
    }

    /**
     * Sends the ids of up to three offers; unlike onItemClick, an empty list sends nothing.
     */
    private static void trackVisibleOffers(List<Offer> offers) {
        int length = Math.min(offers.size(), 3);
        if (length > 0) {
            String[] params = new String[length];
            for (int k = 0; k < length; k++) {
                params[k] = offers.get(k).getId();
            }
            AnalyticsManager.getInstance().setTuneStrings(params);
        }
    }

    /**
     * Tracks the screen directly, without the readiness check that reportVisible applies.
     */
    @Override
    public final void onMenuDismissed() {
        analyticsTracker.trackScreen();
    }

    /**
     * Subclass hook that receives the request onListingChanged built, before the adapter is
     * cleared and the data source reloads.
     */
    protected abstract void fetchOffers(OffersInput offersInput);
}
