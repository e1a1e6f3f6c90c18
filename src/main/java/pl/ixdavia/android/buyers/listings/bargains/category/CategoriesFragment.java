/*
 * Retained fragment that lists bargain categories for filtering the listing. onCreate builds an
 * empty adapter and a loader and starts loading. CategoriesFragmentLoadCallback then fills the
 * adapter with the filtered categories and reports them to the host, which must implement
 * BargainsSelectionListener. A tap marks one row selected, tells the host the chosen item and
 * position, and logs an analytics click.
 */
package pl.ixdavia.android.buyers.listings.bargains.category;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.LinkedList;

import pl.ixdavia.android.buyers.stub.BuyersStub;
import pl.ixdavia.android.buyers.listings.ListingLayoutResources;
import pl.ixdavia.android.buyers.listings.ListingViewIdResources;
import pl.ixdavia.android.buyers.listings.bargains.BargainsSelectionListener;
import pl.ixdavia.android.buyers.listings.menu.CategoriesAdapter;
import pl.ixdavia.android.buyers.listings.menu.CategoryTreeItem;
import pl.ixdavia.android.common.analytics.AnalyticsEvents;
import pl.ixdavia.android.common.analytics.AnalyticsManager;

public final class CategoriesFragment extends Fragment implements AdapterView.OnItemClickListener {

    CategoriesAdapter adapter;
    CategoriesLoader categoriesLoader;
    /**
     * Holds the host activity only while attached: onAttach sets it and onDetach clears it.
     */
    BargainsSelectionListener listener;
    private ListView listView;
    private View emptyView;
    private View rootView;
    private final BuyersStub buyersStub = new BuyersStub();

    public CategoriesFragment() {
    }

    /**
     * Lets the host select a row from code; unlike onItemClick, it neither notifies the listener
     * nor logs analytics.
     */
    public final void selectPosition(int i) {
        markSelected(i);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host does not implement BargainsSelectionListener.
        listener = (BargainsSelectionListener) activity;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A retained instance keeps its adapter and loader across configuration changes, and
        // onCreate is not called again for it, so the load below starts once per fragment
        // instance.
        setRetainInstance(true);
        // The application context keeps the adapter and loader from referencing the activity,
        // which this retained fragment outlives.
        Context context = getActivity().getApplicationContext();
        adapter = new CategoriesAdapter(context, new LinkedList<CategoryTreeItem>());
        categoriesLoader = new CategoriesLoader(context);
        categoriesLoader.addPageListener(new CategoriesFragmentLoadCallback(this));
        categoriesLoader.reload();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(ListingLayoutResources.categories_fragment, viewGroup, false);

        // The layout's list header is hidden on this screen.
        rootView.findViewById(ListingViewIdResources.list_header).setVisibility(View.GONE);

        emptyView = rootView.findViewById(ListingViewIdResources.empty_view);

        // Before data arrives the adapter is empty, so the empty view starts visible.
        updateEmptyView();

        listView = (ListView) rootView.findViewById(ListingViewIdResources.categories_list);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        markSelected(i);
        listener.onCategorySelected((CategoryTreeItem) adapter.getItem(i), i);
        AnalyticsManager.getInstance().trackClick(AnalyticsEvents.ActionLabel.FILTER_LISTING_BY_CATEGORY);
    }

    /**
     * Clears the flag on every item, then sets it on the item at position, so at most one item is
     * selected. position must be within the adapter's range.
     */
    private void markSelected(int position) {
        CategoryTreeItem item = (CategoryTreeItem) adapter.getItem(position);
        for (int i = 0; i < adapter.getCount(); i++) {
            CategoryTreeItem categoryitem = (CategoryTreeItem) adapter.getItem(i);
            categoryitem.setSelected(false);
        }
        item.setSelected(true);
        adapter.notifyDataSetChanged();
    }

    final void updateEmptyView() {
        // Also called by the load callback after new categories are set.
        emptyView.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
