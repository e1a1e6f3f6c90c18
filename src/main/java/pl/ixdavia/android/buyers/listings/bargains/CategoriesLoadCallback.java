/*
 * Receives loaded bargain categories, filters them through the loader and passes them to the
 * fragment's menu. Results are dropped when the fragment is not added or is being removed, so a
 * fragment on its way out never touches its menu.
 */
package pl.ixdavia.android.buyers.listings.bargains;

import java.util.List;

import pl.ixdavia.android.buyers.listings.bargains.category.CategoriesLoader;
import pl.ixdavia.android.common.base.DataListener;
import pl.ixdavia.api.model.BargainCategory;
import pl.ixdavia.api.model.BargainsCategoriesResults;

final class CategoriesLoadCallback implements DataListener {

	final BargainsFragment fragment;
	final CategoriesLoader categoryLoader;

	CategoriesLoadCallback(BargainsFragment fragment,
			CategoriesLoader categoryLoader) {
		this.fragment = fragment;
		this.categoryLoader = categoryLoader;
	}

	@Override
	public final void onData(Object data) {
		BargainsCategoriesResults response = (BargainsCategoriesResults) data;

		if (fragment.isAdded() && !fragment.isRemoving()) {
			List<BargainCategory> categories = this.categoryLoader
					.filterCategories(response);
			fragment.showCategories(categories);
		}
	}

}
