package pl.ixdavia.android.buyers.home.notifications.storage;

/**
 * Abstraction for strategy used to store if the notification was hidden.
 */
public interface NotificationStrategy {

    boolean isDismissed();

    void dismiss();
}
