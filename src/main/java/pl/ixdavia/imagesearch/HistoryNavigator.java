package pl.ixdavia.imagesearch;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Opens what the history list's entries lead to, from the history screen that set it up: an entry
 * searches offers for its code again.
 */
final class HistoryNavigator {

    private static WeakReference<Activity> screen = new WeakReference<>(null);

    private HistoryNavigator() {
    }

    static void init(final Activity activity) {
        screen = new WeakReference<>(activity);
    }

    static void openSearch(final String query) {
        final Activity activity = screen.get();
        if (activity != null) {
            new ImageSearchIntentHandler(activity).searchOffers(query);
        }
    }
}
