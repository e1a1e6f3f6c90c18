/*
 * Holds the shared state and lifecycle handling for screens that show search results. A delegate
 * built in onCreate receives the refresh, resume, pause, search and back-key calls. Subclasses
 * supply intent handling and the keys under which fragments are saved. Subclasses fill results
 * with category items; restartSearch and showCategories wrap them with a header row and an
 * optional show-all row, then hand the list to the UI thread through mHandler. Selection state is
 * kept as pairs of current and previous values, so refreshSelection can roll the category back to
 * what was in place when results last loaded.
 */
package pl.ixdavia.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import cz.aukro.R;

import java.util.LinkedList;

import pl.ixdavia.comm.webapi.SortOrder;
import pl.ixdavia.helper.ActivityDelegate;
import pl.ixdavia.helper.ActivityHelperImpl;
import pl.ixdavia.helper.ActivityHost;
import pl.ixdavia.helper.DataReadyListener;
import pl.ixdavia.helper.SearchDataEvent;
import pl.ixdavia.helper.SearchState;
import pl.ixdavia.imagesearch.ImageSearchHandler;
import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.login.LoginStateListener;
import pl.ixdavia.search.filters.BaseResultsAdapter;
import pl.ixdavia.search.filters.ResultsCategoryItem;
import pl.ixdavia.search.filters.CategoryUtils;
import pl.ixdavia.search.filters.FilterListener;
import pl.ixdavia.search.filters.ResultsHandlerFactory;
import pl.ixdavia.search.filters.ResultsListener;
import pl.ixdavia.search.filters.SearchHost;
import pl.ixdavia.search.filters.SortPositionListener;
import pl.ixdavia.util.Analytics;
import pl.ixdavia.util.SearchHelper;

/**
 * Base class for all search result activities.
 */
public abstract class ResultsActivity extends FragmentActivity implements ActivityHost, DataReadyListener,
		LoginStateListener, ResultsListener, FilterListener, SortPositionListener, SearchHost, ResultsProvider {

	/**
	 * Bundle passed to onCreate: null on a fresh start, and kept so subclasses can restore
	 * fragments from it while handling the intent.
	 */
	protected Bundle savedState;
	protected SearchType searchType;
	protected String searchQuery;
	/**
	 * Set by onSearchStarted and cleared by subclasses once results arrive; while it is true,
	 * onDataReady leaves the selection alone.
	 */
	protected boolean hasLoadedResults;
	/**
	 * Category items of the last load, as a raw list; subclasses fill it with ResultsCategoryItem
	 * objects.
	 */
	protected LinkedList results;
	/**
	 * Category in effect when results last loaded; refreshSelection copies it back into
	 * categoryId.
	 */
	protected String baseCategoryId;

	protected String filterLabel;
	protected String sortLabel;
	protected String searchTitle;
	protected String categoryName;

	protected int selectedCategoryIndex;

	/**
	 * Current sort position, written by the sort UI through setSortPosition; the previous value
	 * records the position applied at the last load.
	 */
	protected int sortPosition;
	protected int previousSortPosition;

	protected int selectedFilterPosition;
	protected String previousCategoryName;

	protected String sourceLabel;
	protected String extraTitle;
	protected ActivityDelegate controller;
	protected int emptyMessageId;
	protected String imageQuery;
	protected String authority;
	protected BaseResultsFragment resultsFragment;
	protected String categoryId;
	protected BaseResultsAdapter fragmentAdapter;
	protected boolean hasFilter;
	protected int pageIndex;
	/**
	 * False for the intent delivered to onCreate and true for ones that arrive through
	 * onNewIntent, so subclasses can tell a reused instance from a fresh or recreated one.
	 */
	protected boolean isNewIntent;
	protected SortOrder previousSortOrder;
	/**
	 * Created in onCreate before the delegate, whose handler factory receives it; later UI updates
	 * are posted through it.
	 */
	protected Handler mHandler;

	/**
	 * Called from onCreate and onNewIntent after savedState and isNewIntent are set; reads the
	 * intent and starts the search.
	 */
	protected abstract void handleIntent(Intent intent);
	/**
	 * Bundle keys that onSaveInstanceState uses for the three adapter fragments and the search
	 * type.
	 */
	protected abstract String getResultsFragmentKey();
	protected abstract String getParametersFragmentKey();
	protected abstract String getSortFragmentKey();
	protected abstract String getTypeKey();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.default_fragment_container);
		mHandler = new Handler();

		// The delegate is built only when none is set yet, and its factory gets this activity and
		// the handler created just above.
		if (controller == null) {
			controller = new ActivityHelperImpl(this, this, 0, 1,
					new ResultsHandlerFactory(this, mHandler));
			controller.refresh();
		}

		// Stored before handleIntent so the subclass can see whether this is a restored instance.
		savedState = savedInstanceState;
		isNewIntent = false;
		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent, which subclasses read later, for
		// example for extras.
		setIntent(intent);
		controller.refresh();
		// Paging restarts from the first page for every new intent.
		pageIndex = 0;
		isNewIntent = true;
		handleIntent(intent);
	}

	@Override
	public boolean onSearchRequested() {
		controller.onSearch();
		SearchHelper.openSearch(this);
		// Returning true tells the platform the search request was handled here.
		return true;
	}

	@Override
	protected void onResume() {
		controller.onResume();
		super.onResume();

		com.facebook.AppEventsLogger.activateApp(getApplicationContext(),
				getString(R.string.facebookAppId));
	}

	@Override
	protected void onPause() {
		controller.onPause();
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Analytics.getInstance().trackPageView(this, "/SearchResults");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Analytics.getInstance();
		Analytics.stopSession();
	}

	@Override
	public final SearchState getSearchContext() {
		return controller.getSearchStateProvider().getSearchState();
	}

	@Override
	public final Handler getHandler() {
		return mHandler;
	}

	public final boolean hasResults() {
		return true;
	}

	public final String getCategoryName() {
		return categoryName;
	}

	public final String getCategoryId() {
		return categoryId;
	}

	public final String getRawQuery() {
		return searchQuery;
	}

	public final String getImageQuery() {
		return imageQuery;
	}

	public final String getQuery() {
		return searchQuery;
	}

	public final SearchType getSearchType() {
		return searchType;
	}

	/**
	 * Rebuilds the category list from the stored results, passing 1000 as the limit under
	 * baseCategoryId, and shows it with selection id -2 and no show-all item.
	 */
	public final void restartSearch() {
		pageIndex = 0;
		showCategories(
				CategoryUtils
						.limit(results, baseCategoryId, 1000),
				baseCategoryId, "-2", searchTitle, false);
	}

	public final int getEmptyMessageId() {
		return emptyMessageId;
	}

	@Override
	public final void onDataReady(SearchDataEvent data, boolean categoryChanged) {
		// Rolls the selection back only when no search is running and results have been loaded;
		// otherwise data events leave categoryId and categoryName as they are.
		if (!hasLoadedResults && results != null) {
			refreshSelection();
		}
	}

	@Override
	public ResultsListener getResultsListener() {
		return this;
	}

	@Override
	public void setFilterPosition(int position) {
		selectedFilterPosition = position;
	}

	@Override
	public final void setSortPosition(int position) {
		sortPosition = position;
	}

	@Override
	public final void onLoginStateChanged(LoginState status) {
		if (status == LoginState.LOGGED_OUT) {
			SearchHelper.openLogin(this);
		}
	}

	/**
	 * Restores the category that was in effect when results last loaded, dropping a category that
	 * was picked but not searched.
	 */
	protected void refreshSelection() {
		categoryId = baseCategoryId;
		categoryName = previousCategoryName;
	}

	protected final void removeResultsFragment() {
		if (resultsFragment != null) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction t = fm.beginTransaction();
			t.remove(resultsFragment);
			// Allowing state loss lets the removal run even after state was saved, and
			// executePendingTransactions applies it at once, so a following add sees an empty
			// container.
			t.commitAllowingStateLoss();
			fm.executePendingTransactions();
		}
		// Cleared in every case, so restoreFragments treats the results fragment as absent and
		// adds a new one unless it finds one in the container.
		resultsFragment = null;
	}

	/**
	 * Allowing state loss lets this run after onSaveInstanceState, and executing pending
	 * transactions makes the removal take effect at once.
	 */
	protected final void removeResultsFragmentNow() {
		if (resultsFragment == null) {
			return;
		}
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction tx = fm
				.beginTransaction();
		tx.remove(resultsFragment);
		tx.commitAllowingStateLoss();
		fm.executePendingTransactions();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Adapter positions 0, 1 and 2 hold the results, parameters and sort fragments. Each is
		// saved by reference only if it is added, since putFragment needs a fragment that belongs
		// to the manager.
		if (fragmentAdapter != null) {
			Fragment ctFragment = fragmentAdapter.getItem(0);
			Fragment parametersFragment = fragmentAdapter.getItem(1);
			Fragment sortFragment = fragmentAdapter.getItem(2);

			FragmentManager fm = getSupportFragmentManager();

			if (ctFragment != null && ctFragment.isAdded()) {
				fm.putFragment(outState, getResultsFragmentKey(), ctFragment);
			}
			if (parametersFragment != null && parametersFragment.isAdded()) {
				fm.putFragment(outState, getParametersFragmentKey(),
						parametersFragment);
			}
			if (sortFragment != null && sortFragment.isAdded()) {
				fm.putFragment(outState, getSortFragmentKey(), sortFragment);
			}
			// The search type is saved only when an adapter exists; restoreFragments treats a
			// missing type as a type change.
			outState.putSerializable(getTypeKey(), searchType);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 0 with success reports a login to the delegate's listener. Request code 1
		// with success passes the returned data to an image search handler. Other codes and
		// cancelled results are ignored here.
		if (requestCode == 0
				&& resultCode == RESULT_OK) {
			controller.getLoginStateListener().onLoginStateChanged(LoginState.LOGGED_IN);
		} else if (requestCode == 1
				&& resultCode == RESULT_OK) {
			new ImageSearchHandler(this, mHandler, false).handleResult(data, false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press, not auto-repeats, is offered to the delegate; if the delegate
		// consumes it, the activity stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (controller.onKeyDown(keyCode, event)) {
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Adds a header item in front of the categories and, if requested, an item
	 * showing all categories at the end, then displays the list.
	 */
	protected final void showCategories(LinkedList categories,
			String baseCategory, String categoryId, String name, boolean more) {
		// The given list is changed in place, not copied: the header item goes first and, with
		// more set, a show-all item goes last.
		LinkedList itemList = categories;
		itemList.addFirst(new ResultsCategoryItem("-1", name, "-1", -1L));
		if (more) {
			itemList.addLast(new ResultsCategoryItem("-3", getString(R.string.showAllCategories), "-1", -1L,
					new ShowAllCategoriesListener(this)));
		}
		// Display is posted to the handler, so the list appears after this call returns; the
		// runnable holds the same list object.
		mHandler.post(new ShowCategoriesRunnable(this, itemList, baseCategory, categoryId));
	}

	@Override
	public void onSearchStarted(int offset, boolean itemsFromCT) {
		// Marks a search as running, which stops onDataReady from rolling back the selection, and
		// records the requested offset as the page index.
		hasLoadedResults = true;
		pageIndex = offset;
	}
}
