/*
 * Bargains version of the listing menu presenter: it builds a BargainsCategoryMenu and routes that
 * menu's events. A category pick goes to the BargainsSelectionListener if one is set; otherwise it
 * goes to the ListingCallback as onCategorySelected followed by onListingChanged. Sort changes
 * always go to the ListingCallback. attach must run before attachMenu, which places the menu view
 * into the fragment's layout.
 */
package pl.ixdavia.android.buyers.listings.bargains;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import pl.ixdavia.android.buyers.listings.ListingCallback;
import pl.ixdavia.android.buyers.listings.ListingLayoutResources;
import pl.ixdavia.android.buyers.listings.ListingPresenter;
import pl.ixdavia.android.buyers.listings.ListingType;
import pl.ixdavia.android.buyers.listings.ListingViewIdResources;
import pl.ixdavia.android.buyers.listings.menu.BargainsCategoryMenu;
import pl.ixdavia.android.buyers.listings.menu.CategoriesMenuController;
import pl.ixdavia.android.buyers.listings.menu.CategoryTreeItem;
import pl.ixdavia.android.common.base.BooleanResources;
import pl.ixdavia.api.model.BargainCategory;
import pl.ixdavia.api.model.Sort;

public final class BargainsMenuFragment extends ListingPresenter {
	private Context context;
	/**
	 * Set only through setCallback; while it is null, selections fall back to the ListingCallback.
	 */
	private BargainsSelectionListener selectionListener;

	public BargainsMenuFragment(Context context, ListingCallback callback,
			ListingType offerType) {
		super(context, callback, null, offerType);
		this.context = context;
	}

	public final void setCallback(BargainsSelectionListener callback) {
		this.selectionListener = callback;
	}

	@Override
	protected final CategoriesMenuController createCategoriesMenu(
			Context context) {
		return new BargainsCategoryMenu(context, ListingLayoutResources.bargains_categories_menu,
				this);
	}

    @Override
    public final void attach(Activity activity) {
    	super.attach(activity);
    	
    	// menuController and categoriesMenu are inherited, and each step is skipped when its
    	// object is null. Item 1 is checked on every attach, and the menu panel is hidden without
    	// animation.
    	if (this.menuController != null) {
            this.menuController.checkItem(1);
			this.menuController.refresh();
		}
    	
    	if (this.categoriesMenu != null) {
			this.categoriesMenu.animateHide(true);
		}
    }

	/**
	 * Item 0 is the select-all entry toggled here; nothing happens before a menu controller
	 * exists.
	 */
	public final void setSelectAllChecked(boolean checked) {
		if (menuController != null) {
			if (checked) {
                menuController.checkItem(0);
            } else {
                menuController.uncheckItem(0);
            }
		}
	}

	public final void attachMenu(View rootView) {
		// The menu fills the LinearLayout with id menu_container, so rootView must contain that
		// view.
		final View menu = getMenuView();
		((LinearLayout) rootView.findViewById(ListingViewIdResources.menu_container))
				.addView(menu, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));

		new BooleanResources();
		// With this flag set, the optional header, content and footer sections are hidden, and the
		// rest of the menu stays.
		if (BooleanResources.isCryEnabled(context)) {
			menu.findViewById(ListingViewIdResources.menu_optional_header).setVisibility(View.GONE);
			menu.findViewById(ListingViewIdResources.menu_optional_content).setVisibility(View.GONE);
			menu.findViewById(ListingViewIdResources.menu_optional_footer).setVisibility(View.GONE);
		}
	}

	/**
	 * Relies on the inherited categoriesMenu being the BargainsCategoryMenu that
	 * createCategoriesMenu builds.
	 */
	public final void showCategories(List<BargainCategory> categories) {
		((BargainsCategoryMenu) categoriesMenu).showBargainCategories(categories);
	}

	@Override
	public final void onItemSelected(final CategoryTreeItem item,
			CategoryTreeItem group, int groupType) {
		if (selectionListener != null) {
            selectionListener.onCategorySelected(item, groupType);
		} else {
			// Both calls run in this order, so the fragment stores the pick before it reloads.
			callback.onCategorySelected(item.getName(), group.getName(), item.getId(), groupType);
			callback.onListingChanged();
		}
	}

	@Override
	public final void onSortChanged(Sort sorts) {
		callback.onSortSelected(sorts.getSortByField(), sorts.getSortOrder());
	}
}
