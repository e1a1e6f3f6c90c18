/*
 * Runs a search described by the intent URI's authority: text, barcode or image. Each kind parses
 * the query from the URI and prepares the request object that RequestProvider callers read. Text
 * search also builds the results adapter, restores or recreates fragments and builds a
 * SearchRequest from searchData and sortOrder. Filter, sort and category choices arrive through
 * the setter callbacks and take effect when onSearchStarted rebuilds the request and swaps in a
 * new results fragment. onResultsLoaded turns category counts into list items and snapshots the
 * chosen category and sort as the baseline that refreshSelection restores.
 */
package pl.ixdavia.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cz.aukro.R;

import java.net.MalformedURLException;
import java.util.LinkedList;

import pl.ixdavia.Allegro;
import pl.ixdavia.comm.webapi.Categories;
import pl.ixdavia.comm.webapi.CategoryResult;
import pl.ixdavia.comm.webapi.ImageSearchRequest;
import pl.ixdavia.comm.webapi.SearchRequest;
import pl.ixdavia.comm.webapi.SortOrder;
import pl.ixdavia.common.DialogHelper;
import pl.ixdavia.helper.ActivityDelegate;
import pl.ixdavia.helper.ActivityHost;
import pl.ixdavia.helper.DataReadyListener;
import pl.ixdavia.login.LoginStateListener;
import pl.ixdavia.search.filters.ResultsCategoryItem;
import pl.ixdavia.search.filters.CategorySelectionListener;
import pl.ixdavia.search.filters.CategoryUtils;
import pl.ixdavia.search.filters.FilterListener;
import pl.ixdavia.search.filters.ResultsAdapter;
import pl.ixdavia.search.filters.ResultsListener;
import pl.ixdavia.search.filters.SearchData;
import pl.ixdavia.search.filters.SearchDataListener;
import pl.ixdavia.search.filters.SearchHost;
import pl.ixdavia.search.filters.SearchParametersFragment;
import pl.ixdavia.search.filters.SearchParametersHost;
import pl.ixdavia.search.filters.SearchResultsFragment;
import pl.ixdavia.search.filters.SortFragment;
import pl.ixdavia.search.filters.SortOrderListener;
import pl.ixdavia.search.filters.SortPositionListener;
import pl.ixdavia.util.SearchHelper;

/**
 * Activity displaying results of a search, i.e. search query, barcode or image.
 */
public class SearchResultsActivity extends ResultsActivity implements ActivityHost, DataReadyListener,
		LoginStateListener, ResultsListener, SearchDataListener, FilterListener, SortOrderListener,
		SortPositionListener, SearchParametersHost, CategorySelectionListener, SearchHost,
		SearchContextListener, RequestProvider {
	
	/**
	 * Filter values for text searches; null when the intent had no extras or after
	 * clearSearchData, in which case loadSearchRequest leaves the request's filters unset.
	 */
	private SearchData searchData;
	/**
	 * Rebuilt by loadSearchRequest for text search and set directly for barcode search; image
	 * search sets it to null, so onSearchStarted does not rebuild it.
	 */
	SearchRequest searchRequest;
	private ImageSearchRequest imageSearchRequest;
	/**
	 * Null means no sort order was chosen; it is passed as is to the request.
	 */
	private SortOrder sortOrder;

	@Override
	protected final void handleIntent(Intent intent) {
		Uri data = intent.getData();
		// Reset on each intent because onSearchStarted switches it to the filter message when
		// itemsFromCT is set.
		emptyMessageId = R.string.noSearchResults;

		// Every intent starts with sort position 4 and the first category index, and drops the
		// results of a previous search.
		sortPosition = 4;
		previousSortPosition = 4;
		selectedCategoryIndex = 0;

		results = null;

		if (data != null) {
			authority = data.getAuthority();

			// The authority picks the search kind; any other authority leaves searchType and the
			// requests from the previous intent untouched before the controller refresh.
			if (authority.equals("search")) {
				searchType = SearchType.SEARCH;
				try {
					searchQuery = SearchHelper
							.parseQuery(data);
				} catch (MalformedURLException e) {
					DialogHelper dialogHelper = new DialogHelper(
							this, mHandler);
					dialogHelper.showDialog(
							R.string.illegalUrlIntenTitle,
							R.string.illegalUrlIntent);
				}
				String category = intent.getStringExtra("category");
				// Without a category extra the search starts from the root category.
				if (category == null) {
					category = Categories.ROOT
							.getId();
				}
				categoryId = category;

				searchTitle = getString(R.string.searchResults);

				// The starting category is also the baseline that refreshSelection falls back to
				// before any results load.
				baseCategoryId = categoryId;

				// The adapter is created once and reused across new intents, and the controller is
				// given the same instance.
				if (fragmentAdapter == null) {
					fragmentAdapter = new ResultsAdapter(this, mHandler,
							controller, this);
					controller.setAdapter(fragmentAdapter);
				}

				// Removal clears resultsFragment, so restoreFragments adds a new fragment unless
				// it recovers one from the container.
				removeResultsFragment();
				restoreFragments();
				// Built after restoreFragments because that call may load searchData, sortOrder
				// and categoryId from the saved bundle.
				loadSearchRequest(sortOrder);
			} else if (authority.equals("barcodeSearch")) {
				searchType = SearchType.BARCODE_SEARCH;
				try {
					searchQuery = SearchHelper
							.parseQuery(data);
				} catch (MalformedURLException e) {
					DialogHelper dialogHelper = new DialogHelper(
							this, mHandler);
					dialogHelper.showDialog(
							R.string.illegalUrlIntenTitle,
							R.string.illegalUrlIntent);
				}
				searchRequest = null;
				// Barcode searches always use the root category and ignore searchData.
				searchRequest = new SearchRequest(
						SearchResultsActivity.this, Allegro.apiClient,
						searchQuery, Categories.ROOT.getId(),
						true, 10);
				removeResultsFragment();
				restoreFragments();
			} else if (authority.equals("imageSearch")) {
				searchType = SearchType.IMAGE_SEARCH;
				try {
					searchQuery = SearchHelper
							.parseQuery(data);
				} catch (MalformedURLException e) {
					DialogHelper dialogHelper = new DialogHelper(
							this, mHandler);
					dialogHelper.showDialog(
							R.string.illegalUrlIntenTitle,
							R.string.illegalUrlIntent);
				}

				// The image reference comes from the imageSearchQuery URI parameter and is null
				// when that parameter is absent.
				imageQuery = data
						.getQueryParameter("imageSearchQuery");
				// searchRequest is cleared, so RequestProvider callers and onSearchStarted see
				// only the image request.
				searchRequest = null;
				imageSearchRequest = new ImageSearchRequest(
						SearchResultsActivity.this, Allegro.apiClient,
						searchQuery, 10);
				removeResultsFragment();
				restoreFragments();
			}
		} else if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			// A platform search intent without data is forwarded to SearchHelper with its query
			// extra instead of running here.
			String query = intent.getStringExtra("query");
			SearchHelper.startSearch(this, query);
		}
		controller.refresh();
	}

	/**
	 * Restores the fragments from the saved state when the search type is
	 * unchanged, otherwise adds a new results fragment.
	 */
	private void restoreFragments() {
		final FragmentManager fm = getSupportFragmentManager();
		if (savedState != null) {
			// A missing saved type counts as a change; the key matches getTypeKey, under which the
			// base class saves the type.
			SearchType savedSearchType = (SearchType) savedState
					.getSerializable("searchResultsTypeKey");
			boolean typeChanged = savedSearchType == null
					|| searchType.ordinal() != savedSearchType.ordinal();
			// For an intent that arrives on an existing instance, filters and sort order start
			// over from the intent extras, and the saved parameter and sort fragments are
			// reattached and then reset.
			if (isNewIntent) {
				searchData = createSearchData();
				sortOrder = null;
				restoreParameterFragments();
				fragmentAdapter.resetParameters();
				fragmentAdapter.resetSortOrder();
			} else {
				// On recreation, the results fragment that the manager restored into the container
				// is reused.
				resultsFragment = (ResultsListFragment) getSupportFragmentManager()
						.findFragmentById(R.id.fragment_container);
				// Image and barcode searches and a changed type skip the saved fragments. Only a
				// text search of the same type restores the results fragment, sort, filters and
				// category.
				if (SearchType.IMAGE_SEARCH == searchType
						|| SearchType.BARCODE_SEARCH == searchType
						|| typeChanged) {
				} else {
					SearchResultsFragment searchResultsFragment = (SearchResultsFragment) getSupportFragmentManager()
							.getFragment(savedState,
									"searchResultsCTFragmentKey");
					fragmentAdapter.setResultsFragment(searchResultsFragment);
					if (SearchType.SEARCH == searchType) {
						sortOrder = (SortOrder) savedState
								.getSerializable("sortOrderKey");
						sortPosition = savedState
								.getInt("sortSelectedPositionKey");
						searchData = (SearchData) savedState
								.getSerializable("searchDataKey");
						categoryId = savedState
								.getString("searchCategoryIdKey");
						restoreParameterFragments();
					}
				}
			}
			// With savedState set, a new intent always reaches addResultsFragment here, because
			// removeResultsFragment cleared resultsFragment beforehand.
			if (typeChanged || resultsFragment == null) {
				addResultsFragment(fm);
			}
		} else {
			// Fresh start: filters come only from the intent extras, and no sort order is set.
			searchData = createSearchData();
			sortOrder = null;
			addResultsFragment(getSupportFragmentManager());
		}
	}

	/**
	 * Returns null when the intent has no extras; otherwise only the two search-in flags come from
	 * the extras, a missing one reads as false, and every other filter is null.
	 */
	private SearchData createSearchData() {
		SearchData searchData = null;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			boolean searchInDescription = extras
					.getBoolean("searchInDescription");
			boolean searchInEnded = extras.getBoolean("searchInEnded");
			searchData = new SearchData(null, null, null, null, null,
					null, null, null, null, searchInDescription,
					searchInEnded);
		}
		return searchData;
	}

	private void restoreParameterFragments() {
		// Hands the fragments saved under the parameter and sort keys to the adapter; getFragment
		// yields null for an absent key, and the adapter then receives null.
		SearchParametersFragment searchParametersFragment = (SearchParametersFragment) getSupportFragmentManager()
				.getFragment(savedState, "searchParametersFragmentKey");
		fragmentAdapter.setParametersFragment(searchParametersFragment);
		SortFragment sortFragment = (SortFragment) getSupportFragmentManager()
				.getFragment(savedState, "sortOrderFragmentKey");
		fragmentAdapter.setSortFragment(sortFragment);
	}

	/**
	 * Commits allowing state loss without executing pending transactions, so the fragment attaches
	 * later while resultsFragment points to it at once.
	 */
	private void addResultsFragment(final FragmentManager fm) {
		final FragmentTransaction t = fm.beginTransaction();
		resultsFragment = new ResultsListFragment();
		t.add(R.id.fragment_container, resultsFragment);
		t.commitAllowingStateLoss();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Added on top of the base fragments and type; these are the keys restoreFragments reads
		// for a text search of the same type.
		super.onSaveInstanceState(outState);
		outState.putSerializable("searchDataKey", searchData);
		outState.putSerializable("sortOrderKey", sortOrder);
		outState.putString("searchCategoryIdKey", categoryId);
		outState.putInt("sortSelectedPositionKey", sortPosition);
	}

	@Override
	public final void setSortOrder(SortOrder sortOrder) {
		this.sortOrder = sortOrder;
	}

	@Override
	public final SortOrder getSortOrder() {
		return sortOrder;
	}

	@Override
	public final SortOrderListener getSortListener() {
		return this;
	}

	@Override
	public final void setSearchData(SearchData searchData) {
		this.searchData = searchData;
	}
	
	@Override
	public final SearchDataListener getSearchDataListener() {
		return this;
	}

	@Override
	public final void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	@Override
	public final SearchContextListener getSearchContextListener() {
		return this;
	}

	@Override
	protected final String getResultsFragmentKey() {
		return "searchResultsCTFragmentKey";
	}

	@Override
	protected final String getParametersFragmentKey() {
		return "searchParametersFragmentKey";
	}

	@Override
	protected final String getSortFragmentKey() {
		return "sortOrderFragmentKey";
	}

	@Override
	protected final String getTypeKey() {
		return "searchResultsTypeKey";
	}

	@Override
	public final ActivityDelegate getController() {
		return controller;
	}

	@Override
	public final ImageSearchRequest getImageSearchRequest() {
		return imageSearchRequest;
	}

	@Override
	public final SearchData getSearchData() {
		return searchData;
	}

	/**
	 * Builds a new request from the current query and category each time, so earlier filters never
	 * carry over; with searchData null, only query, category and sort order are set.
	 */
	private void loadSearchRequest(SortOrder sortOrder) {
		searchRequest = new SearchRequest(SearchResultsActivity.this,
				Allegro.apiClient, searchQuery, categoryId, 10);
		searchRequest.setSortOrder(sortOrder);
		if (searchData != null) {
			searchRequest.setPriceFrom(searchData
					.getPriceFrom());
			searchRequest.setPriceTo(searchData
					.getPriceTo());
			searchRequest.setOfferType(searchData
					.getOfferType());
			searchRequest.setCondition(searchData
					.getCondition());
			searchRequest.setState(searchData
					.getState());
			searchRequest.setCity(searchData
					.getCity());
			searchRequest.setSellerId(searchData
					.getSellerId());
			searchRequest.setAttributes(searchData
					.getAttributes());
			searchRequest.setExcludedWords(searchData
					.getExcludedWords());
			searchRequest.setSearchInDescription(searchData
					.isSearchInDescription());
			searchRequest.setSearchInEnded(searchData
					.isSearchInEnded());
		}
	}

	@Override
	public final void onEmpty() {
	}

	@Override
	public final SearchRequest getSearchRequest() {
		return searchRequest;
	}

	@Override
	public final FilterListener getFilterListener() {
		return this;
	}

	@Override
	public final void onResultsLoaded(LinkedList result) {
		// Snapshots category, category name and sort order as the baseline that refreshSelection
		// restores.
		baseCategoryId = categoryId;
		previousCategoryName = categoryName;
		previousSortOrder = sortOrder;

		results = new LinkedList();

		// The raw list is cast on the assumption that every element is a CategoryResult;
		// categories with a zero count are skipped.
		LinkedList<CategoryResult> categoriesList = (LinkedList<CategoryResult>) result;
		for (CategoryResult categoryResult : categoriesList) {
			if (categoryResult.getCount() > 0) {
				ResultsCategoryItem item = new ResultsCategoryItem(
						categoryResult);
				item.setListener(new CategoryItemListener(
						SearchResultsActivity.this, item));
				results.add(item);
			}
		}
		LinkedList categories = CategoryUtils
				.limit(results, categoryId, 3);
		// more is true only when the limited list has at most 12 items and the raw result has at
		// least 12 entries. For example, 8 shown items from 15 results gives true, while 13 shown
		// items gives false whatever the result size.
		boolean more = categories.size() <= 12 ? (result.size() >= 12)
				: false;
		showCategories(categories, categoryId, "-1", searchTitle, more);

		previousSortPosition = sortPosition;

		// Finds the position of the current category among all loaded items; if it is absent,
		// selectedCategoryIndex keeps its previous value.
		for (int i = 0; i < results.size(); ++i) {
			ResultsCategoryItem item = (ResultsCategoryItem) results.get(i);
			if (item.getId().equals(categoryId)) {
				selectedCategoryIndex = i;
				break;
			}
		}

		// Clearing the flag before refreshSelection marks loading as done, so later onDataReady
		// calls may roll the selection back too.
		hasLoadedResults = false;
		refreshSelection();
	}

	@Override
	protected final void refreshSelection() {
		categoryId = baseCategoryId;
		categoryName = previousCategoryName;
		sortOrder = previousSortOrder;

		mHandler.post(new RefreshSelectionRunnable(this));
	}

	@Override
	public final void onSearchStarted(int offset, boolean itemsFromCT) {
		hasLoadedResults = true;
		pageIndex = offset;

		// For itemsFromCT searches, a non-empty chosen category name becomes the title of later
		// category lists.
		if (itemsFromCT && categoryName != null && categoryName.length() > 0) {
			searchTitle = categoryName;
		}

		// The old fragment is removed at once so the one added below replaces it. The request is
		// rebuilt only while searchRequest is set, which is the case for text and barcode searches
		// but not image search.
		removeResultsFragmentNow();
		if (searchRequest != null) {
			loadSearchRequest(sortOrder);
		}
		if (itemsFromCT) {
			emptyMessageId = R.string.noOffersForFilter;
		}
		addResultsFragment(getSupportFragmentManager());
		controller.onSearch();
	}

	@Override
	public final void clearSearchData() {
		searchData = null;
		onSearchStarted(pageIndex, false);
	}
}
