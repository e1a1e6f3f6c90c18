/*
 * Callback that receives one value of type T through onData.
 */
package pl.ixdavia.android.common.base;

public interface DataListener<T> {
    void onData(T data);
}
