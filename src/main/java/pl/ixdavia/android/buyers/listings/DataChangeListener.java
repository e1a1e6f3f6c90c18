/*
 * Callback interface with one no-argument, void method, onDataSetChanged.
 */
package pl.ixdavia.android.buyers.listings;

public interface DataChangeListener {
    void onDataSetChanged();
}
