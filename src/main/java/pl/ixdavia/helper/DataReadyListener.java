package pl.ixdavia.helper;

/**
 * Told when the data of a search is ready.
 */
public interface DataReadyListener {

    void onDataReady(SearchDataEvent data, boolean categoryChanged);
}
