/*
 * Drives drill-down browsing through the category tree. categoryStack holds the path from the
 * opened category down to the level being shown. openCategory and selectCategory push a level and
 * start a new thread running the shared CategoryLoader, whose results come back on the handler
 * through onCategoriesLoaded. pageStack keeps the items of each shown page and listStateStack
 * keeps list scroll states saved before descending, so goBack can show the previous page again
 * without a request. A level with a single child is skipped: its category is stored in
 * pendingByLevel, and the child is either loaded or, if it is a leaf, reported at once.
 */
package pl.ixdavia.categories;

import android.app.Activity;
import android.os.Handler;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.ListView;

import cz.aukro.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import pl.ixdavia.android.buyers.common.ui.animation.TransitionDirection;
import pl.ixdavia.android.buyers.common.ui.animation.ViewAnimator;
import pl.ixdavia.android.common.base.categories.CategoryItem;

public final class CategoryNavigator implements CategorySelector, CategoriesLoadCallback {
    private final CategoryAdapter adapter;
    /**
     * The path of opened categories. Its last element is the level whose children are being loaded
     * or shown.
     */
    LinkedList<CategoryItem> categoryStack = new LinkedList<>();
    private Handler handler;
    private ViewGroup container;
    private ViewAnimator viewAnimator;
    CategoryItem currentCategory;
    CategoryLoader loader;
    private Thread loaderThread;
    private Activity activity;
    private String title;
    private CategoryListener listener;
    /**
     * Categories skipped because they had only one child, keyed by the stack depth at which they
     * were popped. goBack drops the entries for the levels it leaves.
     */
    private Map<Integer, List<CategoryItem>> pendingByLevel = new HashMap<>();
    private final LoaderFactory loaderFactory;
    /**
     * Levels deeper than this depth get the show-offers option on their rows.
     */
    private int rootDepth;

    public CategoryNavigator(Activity activity, Handler handler, ViewGroup container, CategoryAdapter adapter, CategoryListener listener,
                             LoaderFactory loaderFactory, int rootDepth) {
        this(activity, handler, container, adapter, listener, loaderFactory);
        this.rootDepth = rootDepth;
    }

    private CategoryNavigator(Activity activity, Handler handler, ViewGroup container, CategoryAdapter adapter, CategoryListener listener,
                              LoaderFactory loaderFactory) {
        this.activity = activity;
        this.container = container;
        this.adapter = adapter;
        this.handler = handler;
        this.listener = listener;
        this.loaderFactory = loaderFactory;

        this.title = "root";
    }

    /**
     * Must be called before openCategory, goBack or the child accessors, because it looks up
     * viewAnimator. It can be called again to bind to a new activity and container.
     */
    public final void attachViews(Activity activity, ViewGroup container, Handler handler) {
        this.activity = activity;
        this.container = container;
        this.handler = handler;

        viewAnimator = (ViewAnimator) this.container.findViewById(R.id.categoriesViewAnimator);

        this.activity.findViewById(R.id.categoriesTryAgainButton).setOnClickListener(new TryAgainClickListener(this));
    }

    /**
     * Creates the loader on first use; startLoading overwrites its initial id. Then it pushes the
     * category and shows child 1 before the request starts.
     */
    public final void openCategory(CategoryItem category) {
        currentCategory = category;

        if (loader == null) {
            loader = loaderFactory.createLoader(activity, handler, container, "0", this);
        }
        categoryStack.add(category);
        viewAnimator.setDisplayedChild(1);
        title = category.getName();

        startLoading();
    }

    /**
     * Each call starts a new thread running the same loader, for the category on top of the stack.
     */
    private synchronized void startLoading() {
        loader.setCategoryId(categoryStack.getLast().getId());
        loaderThread = new Thread(loader);
        loaderThread.start();
    }

    /**
     * Runs on the handler thread. A null array, as posted after a failed load, is ignored.
     */
    @Override
    public final void onCategoriesLoaded(CategoryItem[] items, String parentName) {
        if (items == null) return;

        // Copied so that pageStack keeps an array of its own, separate from the caller's.
        items = Arrays.copyOf(items, items.length);

        if (!(adapter instanceof CategoryAdapter)) {
            if (items.length > 0) {
                boolean hasChildren = false;
                if (filter != null) {
                    for (int i = 0, itemsLength = items.length; i < itemsLength; i++) {
                        CategoryItem item = items[i];
                        item.getId();
                        if (filter.isFiltered()) {
                            hasChildren = true;
                            break;
                        }
                    }
                }
                if (hasChildren) {
                    List<CategoryItem> filtered = new ArrayList<>(items.length);
                    for (CategoryItem item : items) {
                        item.getId();
                        boolean accepted = filter != null && !filter.isFiltered();
                        if (accepted) {
                            filtered.add(item);
                        }
                    }
                    items = filtered.toArray(new CategoryItem[filtered.size()]);
                }
            }
        }
        // A level with exactly one child is not shown. For example, with stack [A, B] where B's
        // only child is C, B is popped and stored under key 1. C is then either reported as a
        // leaf, or pushed and loaded, which gives [A, C].
        if (items.length == 1) {
            CategoryItem item = items[0];
            CategoryItem popped = categoryStack.removeLast();

            List<CategoryItem> pending = pendingByLevel.get(categoryStack.size());
            if (pending == null) {
                pending = new LinkedList<>();
                pendingByLevel.put(categoryStack.size(), pending);
            }
            pending.add(popped);

            if (item.isLeaf()) {
                // The user stays on the parent's page, so the state saved for it is dropped too.
                if (!listStateStack.isEmpty() && listStateStack.size() == categoryStack.size()) {
                    listStateStack.removeLast();
                }
                if ("parentNotSet".equals(item.getParent())) {
                    item.setParent(getCurrentCategory().getName());
                }
                listener.onLeafSelected(item);
            } else {
                categoryStack.add(item);
                startLoading();
            }

            // Keeps title on the category now on top of the stack; the next page shown uses it as
            // its header.
            title = categoryStack.getLast().getName();

        } else {
            // Pushed before the page is shown, so selectChild indexes the page the user is looking
            // at.
            pageStack.add(items);

            adapter.setItems(items, title);

            if (adapter instanceof CategoryAdapter) {
                // For example, with rootDepth 1 the first opened level shows no offers button and
                // deeper levels do.
                if (categoryStack.size() > rootDepth) {
                    adapter.setShowOffersOption(true);
                } else {
                    adapter.setShowOffersOption(false);
                }
            }

            final ListView listView = (ListView) container.findViewById(R.id.categories);

            // When the two stacks are the same size, the saved state on top is consumed and
            // restored, and the list child is shown. Otherwise the list starts at the top.
            if (categoryStack.size() == listStateStack.size()) {
                listView.onRestoreInstanceState(listStateStack.removeLast());
                viewAnimator.setDisplayedChild(0);
            } else {
                listView.setSelection(0);
            }
            // Focus is requested 10 ms later on the handler rather than right away.
            handler.postDelayed(new FocusListRunnable(this, listView), 10);
        }
    }

    /**
     * LinkedList.getLast throws NoSuchElementException when the stack is empty.
     */
    private CategoryItem getCurrentCategory() {
        return categoryStack.getLast();
    }

    /**
     * Pages that have been shown, one for each displayed level. goBack pops this stack to show the
     * previous page again.
     */
    private LinkedList<CategoryItem[]> pageStack = new LinkedList<>();
    /**
     * List scroll states saved by selectCategory before it descends.
     */
    private LinkedList<Parcelable> listStateStack = new LinkedList<>();
    private ItemFilter filter;

    public final int getDepth() {
        return categoryStack.size();
    }

    /**
     * A leaf is reported with its parent filled in. A non-leaf saves the list's scroll state, is
     * pushed and loaded. onNonLeafSelected fires in both cases.
     */
    @Override
    public final void selectCategory(CategoryItem item) {
        title = item.getName();

        if (item.isLeaf()) {
            if ("parentNotSet".equals(item.getParent())) {
                item.setParent(getCurrentCategory().getName());
            }
            listener.onLeafSelected(item);
        } else {
            final ListView listView = (ListView) container.findViewById(R.id.categories);
            listStateStack.add(listView.onSaveInstanceState());
            categoryStack.add(item);
            startLoading();
            activity.setTitle(item.getName());
        }
        listener.onNonLeafSelected(item);
    }

    /**
     * At depth 1 or less no level is popped, but the top page is still shown again. For example,
     * stack [A, B, C] with pages [pA, pB, pC]: C and pC are popped, then pB is taken off and
     * pushed back by onCategoriesLoaded, ending at [A, B] and [pA, pB]. Entries in pendingByLevel
     * for the old and new depth are dropped.
     */
    public final void goBack() {
        if (categoryStack.size() > 1) {
            pendingByLevel.remove(categoryStack.size());
            categoryStack.removeLast();
            pendingByLevel.remove(categoryStack.size());

            if (pageStack.size() > categoryStack.size()) {
                pageStack.removeLast();
            }
        }

        title = categoryStack.getLast().getName();

        if (!pageStack.isEmpty()) {
            onCategoriesLoaded(pageStack.removeLast(), title);
        }

        // Both the thread and the loader are interrupted. run and CategoryCallback check the
        // loader's flag, and the error callback also checks the thread's interrupt status.
        if (loaderThread != null && loaderThread.isAlive() && !loaderThread.isInterrupted()) {
            loaderThread.interrupt();
        }

        if (loader.isBusy()) {
            loader.interrupt();
        }

        viewAnimator.setDisplayedChildWithType(0, TransitionDirection.BACKWARD);
    }

    /**
     * Stops any load and drops the loader so the next openCategory builds a new one. It then
     * empties every stack. The title goes back to "root" only if a category had been opened.
     */
    public final void reset() {
        if (loaderThread != null && loaderThread.isAlive() && !loaderThread.isInterrupted()) {
            loaderThread.interrupt();
        }

        if (loader != null && loader.isBusy()) {
            loader.interrupt();
        }
        loader = null;

        if (categoryStack.size() > 0) {
            this.title = "root";
        }
        categoryStack.clear();
        pendingByLevel.clear();
        pageStack.clear();
        listStateStack.clear();
    }

    /**
     * position indexes the items of the page on top of pageStack, not the adapter's list with its
     * headers.
     */
    public final void selectChild(int position) {
        selectCategory(pageStack.getLast()[position]);
    }

    public final void setDisplayedChild(int position) {
        viewAnimator.setDisplayedChild(position);
    }

    public final int getDisplayedChild() {
        return viewAnimator.getDisplayedChild();
    }
}
