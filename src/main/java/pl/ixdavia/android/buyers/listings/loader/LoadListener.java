/*
 * Single-method callback notified when loading has finished.
 */
package pl.ixdavia.android.buyers.listings.loader;

public interface LoadListener<T> {
    void onLoaded();
}
