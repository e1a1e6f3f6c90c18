/*
 * Shows one of the user's bookmark listings (bought, bids, sales or watched), chosen by
 * bookmarkType. onCreate picks the initial sort and builds a WatchedOfferController with its
 * WatchedOffersStore, and onCreateView sets the header, attaches the sort menu and binds the
 * listing view. The adapter and its loader are built only by setupAdapter, which runs on a login
 * event or on an OK result for request codes 4 to 6; applySort then pushes the sort into the
 * loader and reloads it. Login events that arrive while paused are deferred to onResume. The
 * package-private view and presenter fields are read by the result callbacks.
 */
package pl.ixdavia.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cz.aukro.R;

import java.util.Collections;
import java.util.Map;

import pl.ixdavia.BaseActivity;
import pl.ixdavia.BaseFragment;
import pl.ixdavia.android.buyers.listings.ListingLayout;
import pl.ixdavia.android.buyers.listings.ListingPositionView;
import pl.ixdavia.android.buyers.listings.deprecated.ListingAdapter;
import pl.ixdavia.android.buyers.listings.deprecated.ListingView;
import pl.ixdavia.android.buyers.listings.deprecated.OfferClickListener;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchedOfferController;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchedOffersStore;
import pl.ixdavia.android.buyers.listings.menu.SortMenuListener;
import pl.ixdavia.android.buyers.listings.swipe.SwipeActions;
import pl.ixdavia.android.buyers.listings.swipe.SwipeScheduler;
import pl.ixdavia.android.buyers.offers.OfferSelectionListener;
import pl.ixdavia.android.buyers.offers.model.OfferItemBuilder;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.android.common.base.LoginStateStore;
import pl.ixdavia.android.common.base.module.ModuleProvider;
import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.android.common.base.module.listener.ModuleEventListener;
import pl.ixdavia.android.common.base.tile.TileOffer;
import pl.ixdavia.android.common.base.tile.TileOfferStore;
import pl.ixdavia.android.common.base.tile.TileTable;
import pl.ixdavia.android.common.base.tile.UpdateMode;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.model.BaseMyAllegroOffer;
import pl.ixdavia.api.model.BookmarkType;
import pl.ixdavia.api.model.Offer;
import pl.ixdavia.api.model.Sort;
import pl.ixdavia.api.model.Sort.SortByField;
import pl.ixdavia.api.model.Sort.SortOrder;
import pl.ixdavia.login.LoginStateRegistration;
import pl.ixdavia.my.tracking.BookmarkItem;
import pl.ixdavia.my.tracking.MyAllegroTracker;
import pl.ixdavia.routing.NavigationHandler;
import pl.ixdavia.routing.OfferParams;
import pl.ixdavia.routing.OfferParamsBuilder;

public final class MyAllegroListingFragment extends BaseFragment 
	implements OfferClickListener, SortMenuListener, SwipeActions, 
			   ModuleEventListener, OfferActionListener, BookmarkItem {
	
	/**
	 * Holds references to localized headers for this view.
	 */
	private static final Map<BookmarkType, Integer> bookmarkHeaders = Collections.unmodifiableMap(new BookmarkHeaderMap());
	
	/** Default view mode */
	private ListingLayout layoutType = ListingLayout.ROW;
	
	/**
	 * Application context, set in onAttach and cleared in onDetach; setupAdapter hands it to the
	 * loaders.
	 */
	private Context context;
	
	private Activity hostActivity;
	
	private Sort sort;
	
	private LoginStateRegistration loginHelper;
	
	private OfferSelectionListener offersListener;
	
	/**
	 * Defaults to BOUGHT; setBookmarkType or the saved state under the key BookmarkType overrides
	 * it.
	 */
	private BookmarkType bookmarkType = BookmarkType.BOUGHT;
	
	/**
	 * Stays null until setupAdapter first runs and is set back to null in onDestroy.
	 */
	private ListingAdapter<?, ?, ?> listAdapter; 
	
	/**
	 * The loader behind listAdapter; while it is null, applySort does nothing.
	 */
	private MyAllegroListingPresenter<?, ?> dataSource;
	
	ListingView listingView;
	
	/**
	 * Starts true, so a login event that comes before the first onResume is deferred instead of
	 * loading at once.
	 */
	private boolean paused = true;
	
	private boolean loginPending;
	
	private NavigationHandler appServices;

	private BookmarkSortFragment sortMenu;

	/**
	 * Carries the sort menu visibility across view recreation: onDestroyView saves it and
	 * onCreateView replays it.
	 */
	private boolean sortMenuShown;

	/**
	 * Holds an overflow toggle that arrives before listingPresenter exists, until onCreate applies
	 * it to the store.
	 */
	private boolean pendingEnabled;

	/**
	 * Created in onCreate and kept across activity recreation because the instance is retained;
	 * WatchedResultsCallback reads it.
	 */
	WatchedOfferController listingPresenter;
	
	/**
	 * Receives the item counts from the sale, shopping and watched result callbacks.
	 */
	ListingPositionView positionView;
		
	/**
	 * Must be set before onCreate to affect the default sort, and before onCreateView to affect
	 * the header and sort menu; it does not rebuild an existing adapter.
	 */
	public void setBookmarkType(BookmarkType bookmarkType) {
		this.bookmarkType = bookmarkType;
	}

    @Override
	public void onSortChanged(Sort sort) {
		this.sort = sort;
		// Reloads at once if a loader already exists; otherwise the new sort waits for
		// setupAdapter.
		applySort();		
	}

	@Override
	public void onMenuDismissed() {
		MyAllegroTracker.trackBookmark(this);
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its presenter, adapter and sort, when the activity is
        // recreated, so onCreate does not run again then.
        setRetainInstance(true);
        setHasOptionsMenu(true);
                
        if (savedInstanceState != null && savedInstanceState.containsKey("BookmarkType")) {
        	bookmarkType = (BookmarkType) savedInstanceState.getSerializable("BookmarkType");
        }
        
        // hostActivity is already set here, because onAttach runs before onCreate.
        final ShoppingSortOption sortOption = new ShoppingSortOption(hostActivity);
        // A sort the user saved takes precedence for every type; otherwise sale listings sort by
        // end time descending and all others by end time ascending.
        if (sortOption.getPreferences().getBoolean("userSavedSortOption", false)) {
        	sort = sortOption.getSort();
        } else if (bookmarkType == BookmarkType.SALE_ACTIVE || bookmarkType == BookmarkType.SALE_LOST ||
                bookmarkType == BookmarkType.SALE_SOLD) {
        	sort = new Sort(SortByField.END_TIME, SortOrder.DESC);
        } else {
        	sort = new Sort(SortByField.END_TIME, SortOrder.ASC);
        }
        
        // Passes this fragment as the listener whose onEvent receives login state changes;
        // onDestroy releases it.
        loginHelper = new LoginStateRegistration(getActivity(), this);

		final ApiClientFactory api = new ApiClientFactory();
		ApiClient client = api.createApiClient(getActivity().getApplicationContext());
		
		WatchedOffersStore store = new WatchedOffersStore(client);
		
		listingPresenter = new WatchedOfferController(client, LoginStateStore.getInstance());
		listingPresenter.setActivity(getActivity());
		// The store reports to the controller and the controller keeps the store, so each refers
		// to the other.
		store.setListener(listingPresenter);
		
		listingPresenter.setStore(store);
		// Applies an overflow toggle that onOverflowToggled saved before the controller existed.
		listingPresenter.getStore().setEnabled(pendingEnabled);
	}

	@Override
	public void onEvent(LoginState e) {
		// Only LOGGED_IN matters; any other state leaves the listing as it is.
		if (e == LoginState.LOGGED_IN) {
			if (!paused) {
				reloadOffers();					
			} else {
				loginPending = true;
			}
		}
	}

	private void reloadOffers() {
		// Builds a fresh adapter and loader, and through applySort also starts the load.
		setupAdapter(bookmarkType);  
	}
	
	@Override
    public void onDestroy() {
		// Hides the sort menu before destruction, because it lives in the host activity's menu
		// container, not in this fragment's view.
		if (sortMenu != null) {
			sortMenu.hide();
		}
		
		loginHelper.release();
		listAdapter = null;

		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		paused = true;
		setSortMenuVisible(false);
	}

	@Override
    public void onResume() {
		// Shows the sort action in the host menu only while resumed; onPause hides it again.
		setSortMenuVisible(true);
		
	    super.onResume();
	    paused = false;
	    
	    // Replays a login that onEvent deferred while paused, then clears the flag so it runs
	    // once.
	    if (loginPending) {
	    	reloadOffers();
	    	loginPending = false;
	    }
	    
	    MyAllegroTracker.trackBookmark(this);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	/**
	 * Keeps references to the given {@link Activity} and its services.
	 * 
	 * @param activity attached to the fragment.
	 */
	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		
		hostActivity = activity;
		context = activity.getApplicationContext();
		// The host activity must implement OfferSelectionListener, or this cast throws
		// ClassCastException.
		offersListener = (OfferSelectionListener) activity;
		
		// On reattach the retained presenter gets the new activity; on first attach it does not
		// exist yet, and onCreate passes the activity to it.
		if (listingPresenter != null) {
			listingPresenter.setActivity(activity);
		}
		
		// The application object must implement ModuleProvider for this cast.
		appServices = ((ModuleProvider) activity.getApplication()).getModule(NavigationHandler.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.my_allegro_listing_fragment, container, false);
		final TextView header = (TextView) rootView.findViewById(R.id.myAllegroListingHeader);
		// For example, BOUGHT yields bought_adj; a type without an entry throws below and the view
		// is not created.
		Integer headerTextId = bookmarkHeaders.get(bookmarkType);
		if (headerTextId != null) {
			header.setText(headerTextId);
		} else {
			throw new IllegalArgumentException("Illegal value for header");
		}
		
		positionView = (ListingPositionView) rootView.findViewById(R.id.positionView);
		
		sortMenu = new BookmarkSortFragment(R.layout.sort_facet, this, bookmarkType);
		ViewGroup mainMenuContainer = (ViewGroup) hostActivity.findViewById(R.id.ls_main_menu_container);
		sortMenu.attach(hostActivity);
		// If attachIfPresent returns false, the view returned by detach(true) is added to the
		// host's main menu container.
		if (!sortMenu.attachIfPresent(hostActivity)) {
			mainMenuContainer.addView(sortMenu.detach(true));
		}
		
		// Restores the visibility that onDestroyView saved when the previous view was destroyed.
		if (sortMenuShown) {
			sortMenu.animateShow(true);
		}
		
		listingView = (ListingView) rootView.findViewById(R.id.myAllegroListingView);
		listingView.setOnScrollListener(positionView.getScrollListener());
		
		// onDestroyView clears this again, so the presenter does not keep the old view.
		listingPresenter.setSwipeHandler(listingView);
		
		// Rebinds any adapter that already exists, so a retained fragment shows its old data in
		// the new view.
		bindListing();
		
		return rootView;
	}

	private void bindListing() {
		// Does nothing before onCreateView; setupAdapter calls it again once a new adapter exists,
		// and the adapter passed may still be null.
		if (listingView != null) {
			listingView.setOfferListener(this);
			listingView.setListingAdapter(listAdapter);	
			listingView.setViewMode(layoutType, false);
		}
	}
	
	@Override
	public void onSwipeReset() {
		if (listingPresenter != null) {
			listingPresenter.syncWatchedState();
		}
	}
	
	@Override
	public void onOverflowToggled(boolean isVisible) {
		if (listingPresenter != null) {
			// Enables the watched store while the overflow is visible; before onCreate the value
			// is kept in pendingEnabled instead.
			listingPresenter.getStore().setEnabled(isVisible);
		} else {
			pendingEnabled = isVisible;
		}
	}
	
	/**
	 * Releases the references to the host {@link Activity}.
	 * 
	 * @see #onAttach(Activity)
	 */
	@Override
	public void onDetach() {
		hostActivity = null;
		context = null;
		offersListener = null;
		// Relies on onCreate having created listingPresenter.
		listingPresenter.setActivity(null);
		super.onDetach();
	}

	@Override
	public void onDestroyView() {
		if (sortMenu != null) {
			// Saved so onCreateView can show the menu again after recreation.
			sortMenuShown = sortMenu.isVisible();
		}
		listingPresenter.setSwipeHandler((SwipeScheduler) null);
		super.onDestroyView();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		super.onCreateOptionsMenu(menu, menuInflater);
		menuInflater.inflate(R.menu.my_allegro_listing, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		if(item.getItemId() == R.id.action_sort) {
			// The sort action toggles the menu; every other item is passed to the base class.
			if (sortMenu.isVisible()) {
				sortMenu.hide();
			} else {
				sortMenu.show();
			}
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
	
	public void setLayoutType(ListingLayout newType) {
		// Stored so that bindListing applies it to a later view without animation; an existing
		// view switches with animation.
		layoutType = newType;
		
		if (listingView != null) {
			listingView.setViewMode(newType, true);
		}
	}

	/**
	 * Sets appropriate list adapter type depending on bookmarkType.
	 */
	private void setupAdapter(BookmarkType bookmarkType) {
		// Each case sets listAdapter and dataSource. The three sale types and FUTURE share one
		// loader and the generic empty text, while BOUGHT, for example, gets a shopping loader
		// with noBoughtOffers.
		switch (bookmarkType) {
		case BOUGHT:
			createSimpleAdapter(context, bookmarkType, R.string.noBoughtOffers);
			break;
		case BIDS_ACTIVE:
			createSimpleAdapter(context, bookmarkType, R.string.noActiveBids);
			break;
		case BIDS_LOST:
			createSimpleAdapter(context, bookmarkType, R.string.noLostBids);
			break;
		case SALE_ACTIVE:
		case SALE_LOST:
		case SALE_SOLD:
		case FUTURE:
			MySaleOffersLoader loader = new MySaleOffersLoader(context, bookmarkType);
			loader.addPageListener(new SaleResultsCallback(this));
			
			listAdapter = new SaleOffersAdapter(hostActivity, loader, R.string.ls_no_search_results); 
			dataSource = loader;
			break;
		case WATCHED_ACTIVE:
			createPresenterAdapter(context, bookmarkType, R.string.noActiveWatchedOffers);
			break;
		case WATCHED_FINISHED:
			createPresenterAdapter(context, bookmarkType, R.string.noFinishedWatchedOffers);
			break;
		}
		
		// Binding first lets the view use the new adapter before applySort sets the sort and
		// starts loading.
		bindListing();
		listAdapter.setOfferListener(this);
		
		applySort();
	}

	private void createSimpleAdapter(Context context, BookmarkType bookmarkType, int noOffersId) {
		ShoppingOffersLoader loader = new ShoppingOffersLoader(context, bookmarkType);
		loader.addPageListener(new ShoppingResultsCallback(this));
		
		listAdapter = new ShoppingOffersAdapter(hostActivity, loader, noOffersId, this);
		dataSource = loader;
	}
	
	
	private void createPresenterAdapter(Context context, BookmarkType bookmarkType, int noOffersId) {
		WatchedOffersLoader loader = new WatchedOffersLoader(context, bookmarkType);
		loader.addPageListener(new WatchedResultsCallback(this));
		
		// The watched adapter shares the presenter's store, and the presenter is then given the
		// adapter, so the two stay linked.
		listAdapter = new WatchedOffersAdapter(hostActivity, loader, noOffersId, listingPresenter.getStore(), listingPresenter);
		listingPresenter.setAdapter(listAdapter);
		dataSource = loader;
	}
			
	private void applySort() {
		// Skipped until setupAdapter has built a loader, so a sort change before login only
		// updates the field.
		if (dataSource != null) {
			dataSource.setSort(sort);
			// The adapter is notified before the reload starts, and the reload then runs with the
			// new sort.
			listAdapter.notifyDataSetChanged();
			dataSource.reload();
		}
	}
	
	/**Listener method for offerClick event in my allegro Listing.*/
	@Override
	public void onOfferClick(Offer offer, int position) {
		// Uses the adapter item at the clicked position, cast to BaseMyAllegroOffer, instead of
		// the offer argument.
		final BaseMyAllegroOffer item = (BaseMyAllegroOffer)listAdapter.getItem(position);
		
		TileOfferStore tileOfferStore = new TileOfferStore(getActivity().getApplicationContext(), TileTable.RECENT_OFFERS);
		// Puts the offer at the front of the recent offers tile table.
		tileOfferStore.addOffer(TileOffer.fromMyAllegroOffer(item, bookmarkType), UpdateMode.PREPEND);
		
		// Skipped after onDetach, when offersListener has been cleared.
		if (offersListener != null) {
			OfferItemBuilder offerItemBuilder = new OfferItemBuilder(item, bookmarkType);
			offersListener.onOfferSelected(offerItemBuilder.build());

			MyAllegroTracker.trackBookmarkOffer(this, item);
		}
	}

	@Override
	public void onPrimaryAction(BaseMyAllegroOffer offer) {
		final Double buyNowPrice = offer.getPrices().getBuyNowPrice();
		// An offer with no buy-now price passes 0.
		final double price = buyNowPrice == null ? 0 : buyNowPrice;
		
		OfferParams params = new OfferParamsBuilder()
					.withOfferId(offer.getId())
					.withQuery(offer.getName())
					.withPrice(price)
					.withCategoryId("categoryUnknown")
					.build();
		
		appServices.openOfferDetails(hostActivity, params);
	}

	@Override
	public void onSecondaryAction(BaseMyAllegroOffer offer) {
		final Activity activity = hostActivity;
		final String offerId = offer.getId();
		Intent intent = new Intent(activity, FreeReturnActivity.class);
		StringBuilder uri = new StringBuilder();
		// For offer id 123, for example, the query becomes oid=123; request code 6 returns the
		// result to onActivityResult.
		uri.append("pl.ixdavia://freeReturn").append("?oid").append("=").append(offerId);
		intent.setData(Uri.parse(uri.toString()));
		activity.startActivityForResult(intent, 6);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Requests whose results may change the listed offers; 6 is the free return request
		switch (requestCode) {
		case 4:
		case 5:
		case 6:
			// Only RESULT_OK rebuilds the listing through setupAdapter; any other result leaves it
			// unchanged.
			if (resultCode == Activity.RESULT_OK) {
				setupAdapter(bookmarkType);
			}
			break;
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Checks if the bookmarks fragment has sort menu.
	 * If so the sort menu is dismissed.
	 * 
	 * @return <code>true</code> if the back navigation may proceed.
	 */
	public boolean canGoBack() {
		boolean result = true;
		// A visible sort menu consumes the first back press by hiding itself.
		if (sortMenu != null && sortMenu.isVisible()) {
			sortMenu.hide();
			result = false;
		}
		return result;
	}

	/**This method manages visibility for main menu sort - filters
	 * @param visible to be set.
	 * */
	private void setSortMenuVisible(boolean visible) {
		// Skipped while detached; the host activity must be a BaseActivity.
		if (getActivity() != null) {
			final BaseActivity up = (BaseActivity) getActivity();
			up.getMenuController().setMenuItemVisible(R.id.action_sort, visible);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// onCreate reads this back when the state is restored.
		outState.putSerializable("BookmarkType", bookmarkType);
	}
	
	@Override
	public BookmarkType getBookmarkType() {
		return this.bookmarkType;
	}
	
	@Override
	public Sort getSort() {
		return sort;
	}
}
