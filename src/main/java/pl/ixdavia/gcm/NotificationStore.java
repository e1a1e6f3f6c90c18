/*
 * Process-wide in-memory list of shown push messages, matched by getType(), used to build stacked
 * notifications. Every access holds LOCK. removeById builds a filtered copy and swaps the list
 * reference. findById returns a new list, so callers can iterate it without the lock.
 */
package pl.ixdavia.gcm;

import pl.ixdavia.gcm.notification.BaseNotification;

import java.util.ArrayList;
import java.util.List;

public final class NotificationStore {

    private static final Object LOCK = new Object();

    /**
     * Lives only in memory, so the list is empty again after the process restarts.
     */
    private static List<BaseNotification> notifications = new ArrayList<>();

    public static void add(final BaseNotification pNotification) {
        synchronized (LOCK) {
            notifications.add(pNotification);
        }
    }

    public static void removeById(final int pNotificationId) {
        final List<BaseNotification> filteredNotifications = new ArrayList<>();
        synchronized (LOCK) {
            for (final BaseNotification notification : notifications) {
                if (notification.getType() != pNotificationId) {
                    filteredNotifications.add(notification);
                }
            }

            notifications = filteredNotifications;
        }
    }

    public static List<BaseNotification> findById(final int pNotificationId) {
        final List<BaseNotification> filteredNotifications = new ArrayList<>();
        synchronized (LOCK) {
            for (final BaseNotification notification : notifications) {
                if (notification.getType() == pNotificationId) {
                    filteredNotifications.add(notification);
                }
            }
        }
        return filteredNotifications;
    }
}
