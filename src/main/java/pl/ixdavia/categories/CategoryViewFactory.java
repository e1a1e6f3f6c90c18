/*
 * Builds a CategoryLoader for a container, passing on the activity, callback handler, empty
 * message and its own adapter host. The caller's load callback is wrapped in a
 * CategoryListenerDelegate. The public constructor calls the private one with a null host.
 */
package pl.ixdavia.categories;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

public final class CategoryViewFactory implements LoaderFactory {

  private final CategoryAdapterHost adapterHost = null;

  private CategoryViewFactory(CategoryAdapterHost adapterHost) {}

  public CategoryViewFactory() {
    this(null);
  }

  @Override
  public final CategoryLoader createLoader(Activity activity, Handler callbackThreadHandler, ViewGroup container, String emptyMessage, CategoriesLoadCallback loadCallback) {
    return new CategoryLoader(activity, callbackThreadHandler, container, emptyMessage, this.adapterHost, new CategoryListenerDelegate(this, loadCallback));
  }
}
