/*
 * Shows an offer's category breadcrumbs as a vertical path of buttons. fromIntent copies the
 * breadcrumbs and offer id from intent extras, and onCreate restores the breadcrumbs from saved
 * state. onActivityCreated turns them into CategoryItem objects and adds a CategoriesPathView to
 * the layout's scroll view. The host activity is kept from onAttach until onDestroy so the path
 * view and its click handlers can use it.
 */
package pl.ixdavia.android.buyers.offers.path;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.buyers.offers.OffersFragment;
import pl.ixdavia.android.buyers.offers.R;
import pl.ixdavia.android.buyers.offers.model.OfferNavigator;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.android.common.base.module.ModuleProvider;
import pl.ixdavia.api.model.Category;
import pl.ixdavia.api.model.CategoryBreadcrumbs;

public final class CategoriesPathFragment extends OffersFragment {

    private Activity activity;
    private RelativeLayout layout;
    private CategoryBreadcrumbs categoryBreadcrumbs;
    private String offerId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retained so the breadcrumbs and offerId set by fromIntent survive configuration changes;
        // the breadcrumbs are also written to the saved bundle.
        setRetainInstance(true);

        if (savedInstanceState != null) {
            categoryBreadcrumbs = (CategoryBreadcrumbs) savedInstanceState
                    .getSerializable("categoryBreadcrumbs");
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable("categoryBreadcrumbs", categoryBreadcrumbs);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        layout = (RelativeLayout) inflater.inflate(R.layout.fragment_offer_path, container, false);

        return layout;
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The OfferNavigator comes from the application, which has to implement ModuleProvider or
        // the cast fails. A new path view is built each time the activity is created and added to
        // the freshly inflated layout.
        CategoriesPathView categoriesPathView = new CategoriesPathView(activity,
                ((ModuleProvider) activity.getApplication()).getModule(OfferNavigator.class),
                toCategoryItems(categoryBreadcrumbs));
        ScrollView scrollView = (ScrollView) layout.findViewById(R.id.scroll_view);
        scrollView.addView(categoriesPathView);
    }

    @Override
    public final void onDestroyView() {
        // Drops the layout reference so the retained fragment does not keep the old view tree.
        layout = null;
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        this.activity = null;
        super.onDestroy();
    }

    /**
     * Each breadcrumb becomes a LeveledCategory, marked as a leaf when it has no children; order
     * is kept, so index 0 is the first breadcrumb.
     */
    private static List<CategoryItem> toCategoryItems(CategoryBreadcrumbs breadcrumbs) {
        List<CategoryItem> categories = new ArrayList<CategoryItem>();
        for(Category category : breadcrumbs.getBreadcrumbs()) {
            categories.add(new LeveledCategory(category.getId(), category.getName(), !category.hasChildren()));
        }
        return categories;
    }

    public static boolean isCategoriesPathIntent(final Intent intent) {
        Uri data = intent.getData();
        return data != null && "categoriesPath".equals(data.getAuthority());
    }

    public static CategoriesPathFragment fromIntent(final Intent intent) {
        CategoriesPathFragment categoriesPathFragment = new CategoriesPathFragment();

        final Bundle extras = intent.getExtras();
        final CategoryBreadcrumbs breadcrumbs = (CategoryBreadcrumbs) extras.getSerializable(
                "categoryBreadcrumbs");
        if (breadcrumbs != null) {
            // Copies the list into a new ArrayList so the fragment holds its own list; a missing
            // extra leaves the field null.
            categoriesPathFragment.categoryBreadcrumbs =
                    new CategoryBreadcrumbs(new ArrayList<>(breadcrumbs.getBreadcrumbs()));
        }

        categoriesPathFragment.offerId = extras.getString("offerId");

        return categoriesPathFragment;
    }

    public final String getOfferId() {
        return offerId;
    }

    /**
     * Accepts a nullable Boolean leaf flag and treats null as not a leaf.
     */
    public static class LeveledCategory extends CategoryItem {
        public LeveledCategory(final String id, final String name, final Boolean isLeaf) {
            super(id, name, isLeaf == null ? false : isLeaf);
        }
    }
}
