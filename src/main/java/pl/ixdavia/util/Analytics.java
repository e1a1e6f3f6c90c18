/*
 * A single shared object that passes the older screens' tracking calls on to AnalyticsManager.
 * Every page-view method ends in one trackPageView, which records the path as a screen. Every
 * event ends in trackCustomEvent under the "Events" category. Passing dispatchNow flushes at once,
 * and all the static methods only flush. Nothing is stored here, and the context arguments are
 * passed along but never read.
 */
package pl.ixdavia.util;

import android.content.Context;

import pl.ixdavia.android.common.analytics.AnalyticsManager;

/**
 * The older screens' page-view tracker. Page views and events go to {@link AnalyticsManager};
 * ending a session, stopping or dispatching flushes what the trackers hold.
 */
public final class Analytics {

    /**
     * Created eagerly, so getInstance and getTracker both return this same object.
     */
    private static final Analytics INSTANCE = new Analytics();

    /**
     * Every event from this class is sent under this one category.
     */
    private static final String EVENT_CATEGORY = "Events";

    private Analytics() {
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public static Analytics getTracker() {
        return INSTANCE;
    }

    public void trackPageView(final Context context, final String path) {
        // Without a dispatchNow argument, the page view waits for the next flush.
        trackPageView(context, path, false);
    }

    /**
     * With dispatchNow the page view is flushed to the trackers at once.
     */
    public void trackPageView(final Context context, final String path, final boolean dispatchNow) {
        AnalyticsManager.getInstance().trackScreen(path);
        if (dispatchNow) {
            dispatch();
        }
    }

    /**
     * trackScreen, trackScreenView, trackPage and startTracking only pass on to trackPageView;
     * they differ in name alone.
     */
    public void trackScreen(final Context context, final String path) {
        trackPageView(context, path, false);
    }

    public void trackScreen(final Context context, final String path, final boolean dispatchNow) {
        trackPageView(context, path, dispatchNow);
    }

    public void trackScreenView(final Context context, final String path, final boolean dispatchNow) {
        trackPageView(context, path, dispatchNow);
    }

    public void trackPage(final Context context, final String path, final boolean dispatchNow) {
        trackPageView(context, path, dispatchNow);
    }

    /**
     * Despite its name, this records one page view just like the others and starts nothing.
     */
    public void startTracking(final Context context, final String path, final boolean dispatchNow) {
        trackPageView(context, path, dispatchNow);
    }

    public void trackEvent(final Context context, final String action) {
        trackEvent(context, action, false);
    }

    public void trackEvent(final Context context, final String action, final boolean dispatchNow) {
        // The action is sent with an empty string as its label.
        AnalyticsManager.getInstance().trackCustomEvent(EVENT_CATEGORY, action, "");
        if (dispatchNow) {
            dispatch();
        }
    }

    /**
     * Flushes every tracker that AnalyticsManager holds, whether or not anything is waiting to be
     * sent.
     */
    public static void dispatch() {
        AnalyticsManager.getInstance().flushAll();
    }

    public static void flush() {
        dispatch();
    }

    /**
     * flush, stopSession, stop, stopTracking and clearTracker all only flush. Nothing is stopped
     * or cleared, so tracking goes on working after any of them.
     */
    public static void stopSession() {
        dispatch();
    }

    public static void stop() {
        dispatch();
    }

    public static void stopTracking() {
        dispatch();
    }

    public static void clearTracker() {
        dispatch();
    }
}
