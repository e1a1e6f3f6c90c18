/*
 * Hosts a retained category browser: a CategoryAdapter feeds a ListView, a CategoryNavigator
 * tracks how deep the user has drilled, and small listener objects route clicks and selections
 * back here. onCreate builds the adapter and navigator once per retained instance.
 * onActivityCreated reattaches them to each freshly inflated view and opens the preset or root
 * category only the first time. onDestroyView saves which navigator child is shown so the next
 * view can restore it. A chosen leaf travels through CategorySelectionListener to
 * onCategorySelected and then to the host activity's CategorySelectionCallback.
 */
package pl.ixdavia.categories;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cz.aukro.R;

import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import pl.ixdavia.BaseActivity;
import pl.ixdavia.BaseFragment;
import pl.ixdavia.ScreenAlias;
import pl.ixdavia.TrackingScreen;
import pl.ixdavia.android.common.analytics.EventType;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.common.category.CategoryInfo;
import pl.ixdavia.localization.EroticPreferencesProvider;
import pl.ixdavia.util.ActivityUtils;

public final class CategoriesFragment extends BaseFragment implements CategoryAware {
    private Handler handler;
    private ViewGroup categoriesView;

    private CategoryItem selectedCategory;

    private CategoryNavigator navigator;
    CategoryAdapter adapter;
    private boolean backButtonEnabled;
    private CategorySelectionCallback callback;

    private int displayedChild; // 0-based index
    /**
     * True until the first onActivityCreated opens the starting category, so recreating the view
     * later does not reopen it and lose the user's position.
     */
    private boolean pendingInitialSelection;

    public void setSelectedCategory(CategoryItem selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining the instance means onCreate runs once, so the adapter, navigator and selection
        // flags outlive activity recreation while the views are rebuilt.
        setRetainInstance(true);
        setHasOptionsMenu(true);

        final FragmentActivity activity = getActivity();
        final EroticPreferencesProvider eroticPreferencesProvider = new EroticPreferencesProvider();
        final CategoryInfo[] erotic = eroticPreferencesProvider.getEroticPreferences();
        adapter = new CategoryAdapter(activity, this, null, erotic);

        final CategoryListener listener = new CategorySelectionListener(this);

        // handler and categoriesView are still null at this point in the lifecycle, and
        // attachViews in onActivityCreated supplies the real ones. The last argument is 1 when no
        // category was preset and 0 otherwise.
        navigator = new CategoryNavigator(getActivity(), handler, categoriesView, adapter, listener, new CategoryViewFactory(), selectedCategory == null ? 1 : 0);
        adapter.setSelectionListener(navigator);
        pendingInitialSelection = true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must implement CategorySelectionCallback, or this cast throws
        // ClassCastException.
        callback = (CategorySelectionCallback) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                             Bundle savedInstanceState) {
        categoriesView = (ViewGroup) inflater.inflate(R.layout.categories_fragment, container, false);
        return categoriesView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        handler = ((BaseActivity) getActivity()).getHandler();
        backButtonEnabled = ((BaseActivity)getActivity()).getUiConfig().isBackButtonEnabled();

        adapter.resetHandlers(this, null);
        navigator.attachViews(getActivity(), categoriesView, handler);
        // Restores the child saved in onDestroyView, or 0 on first creation.
        navigator.setDisplayedChild(displayedChild);

        final ListView listView = (ListView) categoriesView.findViewById(R.id.categories);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CategoryItemClickListener(this));
        listView.setOnKeyListener(new CategoryKeyListener(navigator, listView));

        if (pendingInitialSelection) {
            pendingInitialSelection = false;
            if (selectedCategory != null) {
                navigator.openCategory(selectedCategory);
            } else {
                // With no preset category, browsing starts at a synthetic root item with id "0".
                navigator.openCategory(new CategoryItem("0", "root", true));
            }
        }

        categoriesView.findViewById(R.id.categoriesBack).setOnClickListener(new BackButtonClickListener(this));
        updateBackButtonVisibility();
    }

    @Override
    public void onDestroyView() {
        // Captured before the view goes away so that onActivityCreated can restore it on the next
        // view.
        displayedChild = navigator.getDisplayedChild();
        super.onDestroyView();
    }

    /**
     * Returns false when it handled back by popping a level, and true when already at the top so
     * the caller may handle back itself. For example, depth 3 pops to 2 and returns false, while
     * depth 1 returns true.
     */
    public boolean canGoBack() {
        if (navigator.getDepth() > 1) {
            navigator.goBack();
            updateBackButtonVisibility();
            return false;
        }
        return true;
    }

    public void resetToRoot() {
        for (int i = 0; i < navigator.getDepth(); ++i) {
            navigator.goBack();
        }
        // After unwinding, the navigator is reset and the root item is reopened, leaving the
        // browser as it was on first display.
        navigator.reset();
        navigator.openCategory(new CategoryItem("0", "root", true));
        updateBackButtonVisibility();
    }

    @Override
    public void onCategorySelected(CategoryItem category) {
        callback.onCategoryChosen(category);
    }

    /**
     * The button is shown only when the host's UI config enables it and there is a level to return
     * to, meaning depth above 1. Nothing happens if the view is not found.
     */
    void updateBackButtonVisibility() {
        final View backButton = categoriesView.findViewById(R.id.categoriesBack);
        if (backButton != null) {
            if (backButtonEnabled && navigator.getDepth() > 1) {
                backButton.setVisibility(View.VISIBLE);
            } else {
                backButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.categories, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_clear_recent_categories) {
            // Reports the clear action to the tracker before the stored categories are reset.
            final TrackEvent trackEvent = TrackEvent.hitBuilder()
                    .setCategory(TrackingScreen.CHOOSE_CATEGORY_CLEAR.toString())
                    .setAction(EventType.CLICK.toString())
                    .setLabel(ScreenAlias.CHOOSE_CATEGORY.toString())
                    .build();
            TrackerFacade.track(trackEvent);

            ActivityUtils.resetCategories(getActivity());
            // The reset always runs, but the list is rebuilt only while the fragment is attached
            // and not being removed.
            if (isAdded() && !isRemoving()) {
                adapter.rebuildCategories();
            }
            // Returning true marks the item as handled, and any other item goes to the superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
