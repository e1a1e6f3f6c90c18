/*
 * Paged, position-indexed list contract: reload, advance pages, read items and ids, and register
 * observers for changes.
 */
package pl.ixdavia.android.common.base;

public interface DataSource<L, D> {

    void reload();

    boolean isLoading();

    boolean canLoadMore();

    void nextPage();

    int size();

    D getItem(int position);

    long getItemId(int position);

    void addObserver(DataObserver observer);

}
