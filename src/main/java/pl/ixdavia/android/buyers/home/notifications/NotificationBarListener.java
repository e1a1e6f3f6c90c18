/*
 * Receives the bar's two user actions: a tap on the bar and a tap on its dismiss button.
 */
package pl.ixdavia.android.buyers.home.notifications;

public interface NotificationBarListener {

    void onClick();

    void onDismiss();
}
