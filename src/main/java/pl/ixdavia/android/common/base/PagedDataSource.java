/*
 * Base for list data loaded page by page from the API. A subclass supplies reload and onData,
 * fetches with getApiClient, getPageIndex and getLimit, adds results with addElements, then calls
 * notifyPageLoaded or notifyError. Items accumulate in one list across pages until clear empties
 * it and resets the page index. Page listeners receive each raw page, while observers receive only
 * the resulting item count.
 */
package pl.ixdavia.android.common.base;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;

import pl.ixdavia.api.method.ApiClient;

public abstract class PagedDataSource<R, D> implements DataSource<R, D>, DataListener<R> {
    private final ApiClient apiClient;

    private final List<D> elements;
    private final List<DataListener<R>> pageListeners;
    private final List<DataObserver> observers;
    private final Context context;

    /**
     * Zero-based; only nextPage raises it and only clear resets it.
     */
    private int pageIndex = 0;
    /**
     * Page size read by subclasses; it stays 20 unless setLimit changes it.
     */
    private int limit = 20;

    public PagedDataSource(Context context) {
        this.context = context;
        elements = new LinkedList<D>();
        apiClient = new ApiClientFactory().createApiClient(context);
        pageListeners = new LinkedList<DataListener<R>>();
        observers = new LinkedList<DataObserver>();
    }

    protected final ApiClient getApiClient() {
        return apiClient;
    }

    protected final void addElements(List<D> elements){
        this.elements.addAll(elements);
    }

    /**
     * Returns the live internal list, not a copy, so changes made through it affect size and
     * getItem.
     */
    public final List<D> getElements(){
        return elements;
    }

    public final void clear() {
        pageIndex = 0;
        elements.clear();
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean canLoadMore() {
        return true;
    }

    /**
     * Only advances the index; loading the page is left to the subclass.
     */
    @Override
    public final void nextPage() {
        pageIndex++;
    }

    @Override
    public final int size() {
        return elements.size();
    }

    @Override
    public final D getItem(int position) {
        return elements.get(position);
    }

    /**
     * The position doubles as the id, so an item's id changes when its position does.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    public final void addPageListener(DataListener<R> pageListener){
        pageListeners.add(pageListener);
    }

    @Override
    public final void addObserver(DataObserver observer) {
        // Observers are deduplicated but page listeners are not, so a listener added twice
        // receives each page twice.
        if(!observers.contains(observer)){
            observers.add(observer);
        }
    }

    /**
     * Page listeners are called first with the page, then every observer with the current size,
     * which already includes elements added before this call.
     */
    public final void notifyPageLoaded(R page) {
        for (DataListener<R> pageListener : pageListeners) {
            pageListener.onData(page);
        }
        for (DataObserver observer : observers) {
            observer.onSizeChanged(size());
        }
    }

    public final void notifyError() {
        for (DataObserver observer : observers) {
            observer.onError();
        }
    }

    public final Context getContext() {
        return context;
    }

    protected final int getPageIndex() {
        return pageIndex;
    }

    protected final int getLimit() {
        return limit;
    }

    protected final void setLimit(int limit) {
        this.limit = limit;
    }
}
