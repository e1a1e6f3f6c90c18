/*
 * Handles the answer to the category request that loadCategories sends. On success it builds a
 * list that starts with the fragment's all-categories item and passes it to a CategoriesUpdateTask
 * on the fragment's handler. On any failure it puts the list area in state 2 and shows a dialog.
 */
package pl.ixdavia.search;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.CategoriesResults;
import pl.ixdavia.api.model.Category;

final class CategoriesCallback implements SuccessCallback {
    final CategoryPickerFragment fragment;

    CategoriesCallback(CategoryPickerFragment instance) {
        fragment = instance;
    }

    @Override
    public final void onSuccess(Object object) {
        CategoriesResults results = (CategoriesResults) object;
        // allCategories goes in first, so the list begins with the catch-all entry even when the
        // server returns no categories.
        List tmpCategories = new LinkedList();
        tmpCategories.add(fragment.allCategories);
        Category category;
        // The add sits in the loop's update part, so it runs after next() has assigned category.
        // Each entry keeps its id and name, and the flag is true when the category has no
        // children.
        for (Iterator iterator = results.getCategories().iterator(); iterator.hasNext(); tmpCategories.add(new CategoryItem(category.getId(), category.getName(), !category
                .hasChildren()))) {
            category = (Category) iterator.next();
        }

        // Posting makes the list update run on the thread that owns the handler, not on whichever
        // thread delivers this callback.
        fragment.handler.post(new CategoriesUpdateTask(this, (LinkedList) tmpCategories));
    }

    @Override
    public final void onServerError(ServerException exception) {
        // I/O failures get the warning dialog and other server errors get the error dialog; both
        // set state 2.
        if (exception.isIOException()) {
            fragment.setLoadingState(2);
            (new DialogHelper(fragment.activity, fragment.handler)).showDefaultWarning();
        } else {
            fragment.setLoadingState(2);
            (new DialogHelper(fragment.activity, fragment.handler)).showDefaultError();
        }
    }

    @Override
    public final void onApiError(AllegroApiException allegroapiexception) {
        fragment.setLoadingState(2);
        (new DialogHelper(fragment.activity, fragment.handler)).showDefaultError();
    }
}
