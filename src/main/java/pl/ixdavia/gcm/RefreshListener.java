/*
 * Callback that SubscriptionRefresher invokes when a refresh ends, whether the requests succeeded
 * or failed.
 */
package pl.ixdavia.gcm;

public interface RefreshListener {

    void onRefreshed();
}
