/*
 * Runnable posted by AppVisibilityTracker after a pause. When it runs, it asks the tracker whether
 * the app has left the foreground.
 */
package pl.ixdavia.util;

final class VisibilityCheckTask implements Runnable {

    final AppVisibilityTracker tracker;

    VisibilityCheckTask(AppVisibilityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.checkVisibility();
    }

}
