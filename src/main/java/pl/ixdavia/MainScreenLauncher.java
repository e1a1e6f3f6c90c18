package pl.ixdavia;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the main screen from any activity, on top of the task's existing main screen if any.
 */
public final class MainScreenLauncher {
    private final Activity activity;

    public MainScreenLauncher(Activity activity) {
        this.activity = activity;
    }

    public final void openMainScreen() {
        activity.startActivity(new Intent(activity, Allegro.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
