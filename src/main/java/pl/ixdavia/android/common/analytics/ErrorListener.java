/*
 * Callback that receives a Throwable. TrackerConfig carries one but does not require it.
 */
package pl.ixdavia.android.common.analytics;

public interface ErrorListener {

  void onError(Throwable e);
}
