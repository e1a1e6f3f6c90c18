/*
 * Runs on its own thread to fetch one level of child categories for categoryId through the API
 * client. It drives the shared view animator through the handler: it shows child 1 when a request
 * starts, and finishLoading later switches to child 0, or to child 2 on failure. Results come back
 * through CategoryCallback, which posts them to resultsListener. idle and interrupted are shared
 * with the UI thread: interrupt() cancels a run that has not started yet, and isBusy reports
 * whether a request is in flight. setCategoryId must come before each run, because it also clears
 * the items gathered by the previous load.
 */
package pl.ixdavia.categories;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import cz.aukro.R;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.buyers.common.ui.animation.ViewAnimator;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.api.input.CategoriesInput;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.method.CategoriesMethod;

public class CategoryLoader implements Runnable {
    private static final String TAG = CategoryLoader.class.getSimpleName();
    private final ApiClient apiClient;
    private String categoryId;
    /**
     * Set by interrupt() from another thread and volatile so the worker sees it. It is read at the
     * start of run and in the success and server-error callbacks.
     */
    volatile boolean interrupted;
    final CategoriesLoadCallback resultsListener;
    final Handler handler;
    /**
     * Collects the items of the current load. setCategoryId replaces the list instead of clearing
     * it.
     */
    List<CategoryItem> loadedItems = new ArrayList<>();

    /**
     * Null when the root container has no categoriesViewAnimator; the posted runnables check for
     * that.
     */
    final ViewAnimator animator;
    private volatile boolean idle = true;
    private volatile boolean waiting;

    private CategoryAdapterHost filterProvider;

    public CategoryLoader(Activity activity, Handler handler, ViewGroup rootContainer, String categoryId,
                          CategoryAdapterHost filterProvider, CategoriesLoadCallback listener) {
        this.handler = handler;
        this.categoryId = categoryId;
        this.resultsListener = listener;
        this.filterProvider = filterProvider;
        apiClient = new ApiClientFactory().createApiClient(activity);

        animator = (ViewAnimator) rootContainer.findViewById(R.id.categoriesViewAnimator);
    }

    public final void setCategoryId(String categoryId) {
        this.loadedItems = new ArrayList<>();
        this.categoryId = categoryId;
    }

    public final void interrupt() {
        interrupted = true;
    }

    @Override
    public void run() {
        // An interrupt that arrives before the run starts cancels it, and the flag is consumed so
        // the next run proceeds.
        if (interrupted) {
            interrupted = false;
            idle = true;
            return;
        }
        synchronized (this) {
            if (waiting) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        // Marked busy before the request is made, so isBusy is true for as long as the request is
        // in flight.
        idle = false;
        handler.post(new ShowLoadingRunnable(this));

        CategoriesMethod apiMethod = new CategoriesMethod();
        apiMethod.setInput(new CategoriesInput(categoryId));
        apiMethod.setCallback(new CategoryCallback(this));
        apiClient.execute(apiMethod);
    }

    /**
     * On failure, resultsListener gets a null array, which CategoryNavigator ignores, and the
     * animator goes to child 2; otherwise it goes to child 0. In both cases the interrupt flag is
     * cleared and the loader goes idle.
     */
    final void finishLoading(final boolean failed) {
        int childInt = 0;
        if (failed) {
            childInt = 2;
            resultsListener.onCategoriesLoaded(null, "root");
        }
        handler.post(new AnimateChildRunnable(this, childInt));

        interrupted = false;
        idle = true;
    }

    public final boolean isBusy() {
        return !idle;
    }
}
