package pl.ixdavia.search;

import java.util.List;

import pl.ixdavia.Allegro;
import pl.ixdavia.api.input.CategoriesInput;
import pl.ixdavia.api.method.CategoriesMethod;
import pl.ixdavia.api.model.CategoriesResults;
import pl.ixdavia.api.model.Category;
import pl.ixdavia.api.model.OffersMethodV2Results;
import pl.ixdavia.comm.webapi.Categories;
import pl.ixdavia.comm.webapi.CategoryInfo;

/**
 * The offers of the category results screen's category; with the first page, the category's
 * subcategories are loaded and go back to the screen.
 */
public final class CategoriesFragment extends BaseResultsFragment {

    private CategoryInfo[] subcategories;
    private String categoryId;

    @Override
    protected OffersMethodV2Results load(final int page) {
        final OffersMethodV2Results results = ((SearchListener) getActivity()).getOffersRequest().execute(page);
        if (page == 0) {
            categoryId = ((ResultsActivity) getActivity()).getCategoryId();
            final CategoriesMethod method = new CategoriesMethod();
            method.setInput(new CategoriesInput(Categories.ROOT.getId().equals(categoryId) ? null : categoryId));
            final List<Category> categories = ((CategoriesResults) Allegro.apiClient.executeBlocking(method))
                    .getCategories();
            subcategories = new CategoryInfo[categories.size()];
            for (int i = 0; i < subcategories.length; i++) {
                subcategories[i] = new CategoryInfo(categories.get(i));
            }
        }
        return results;
    }

    @Override
    protected void onFirstPage(final OffersMethodV2Results results) {
        final SearchListener host = (SearchListener) getActivity();
        if (results.getCount() == 0) {
            host.onEmptyUpdate();
        }
        // The loaded categories are the children of the shown one, which heads them under its own
        // title (parent "-1", the header row, as on the search results screen).
        host.getCategoriesCallback().onCategoriesLoaded(subcategories, categoryId, "-1");
    }
}
