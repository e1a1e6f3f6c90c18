/*
 * Detects that the whole app has left the foreground and then calls refresh once on a Refreshable.
 * Each pause posts a check 500 ms later and each resume cancels it. Moving between activities,
 * where one pauses and the next resumes within the delay, therefore never triggers a refresh.
 * install registers the tracker on the Application.
 */
package pl.ixdavia.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

/**
 * Visibility tracker that refreshes specified widget.
 *
 */
public final class AppVisibilityTracker implements Application.ActivityLifecycleCallbacks {
	private Handler handler;
	private Runnable delayedCheck;
	private Refreshable refreshListener;
	private boolean pendingResume = false;
	private boolean paused = true;

	public static void install(Application application) {
		new AppVisibilityTracker(application, new WidgetRefreshNotifier(application));
	}

	private AppVisibilityTracker(Application application, Refreshable listener) {
		refreshListener = listener;
		// The Handler binds to the looper of the thread that calls install.
		handler = new Handler();
		application.registerActivityLifecycleCallbacks(this);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
		paused = false;
		// pendingResume records that a resume happened since the last refresh, so leaving the app
		// refreshes once rather than on every later pause.
		pendingResume = true;

		cancelDelayedCheck();
	}

	@Override
	public void onActivityPaused(Activity activity) {
		paused = true;

		cancelDelayedCheck();

		delayedCheck = new VisibilityCheckTask(this);
		handler.postDelayed(delayedCheck, 500);
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}

    private void cancelDelayedCheck() {
        if (delayedCheck != null) {
            handler.removeCallbacks(delayedCheck);
        }
    }

    protected final void checkVisibility() {
        // Example: a pause at 0 ms with no resume before 500 ms leaves paused and pendingResume
        // both true, so refresh runs and pendingResume is cleared.
        boolean notif = paused && pendingResume;
		if (notif) {
			pendingResume = false;
			refreshListener.refresh();
		}
	}
}
