/*
 * Notified with the new item count after a load, or on error.
 */
package pl.ixdavia.android.common.base;

public interface DataObserver {
    void onSizeChanged(int size);

    void onError();
}
