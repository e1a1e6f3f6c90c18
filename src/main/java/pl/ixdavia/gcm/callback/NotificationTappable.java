/*
 * Declares a single no-argument onTap callback for implementers to supply.
 */
package pl.ixdavia.gcm.callback;

public interface NotificationTappable {
    void onTap();
}
