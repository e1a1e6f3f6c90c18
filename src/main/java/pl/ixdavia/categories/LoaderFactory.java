/*
 * Supplies CategoryNavigator's CategoryLoader, with the navigator passed as the callback for
 * loaded items. openCategory calls it only when no loader exists.
 */
package pl.ixdavia.categories;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

public interface LoaderFactory {
    CategoryLoader createLoader(Activity activity, Handler handler, ViewGroup container, String categoryId, CategoriesLoadCallback categoriesLoadCallback);
}
