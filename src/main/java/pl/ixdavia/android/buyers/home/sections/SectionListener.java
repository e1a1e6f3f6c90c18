package pl.ixdavia.android.buyers.home.sections;

/**
 * Callbacks a loader fires before a request, after new data is stored, and on failure.
 */
public interface SectionListener {
    void onRefresh();

    void onDataChanged();

    void onError(Exception e);
}
