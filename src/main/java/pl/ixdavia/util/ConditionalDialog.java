package pl.ixdavia.util;

import android.content.Context;

/**
 * Creates dialog that can show itself only when some conditions are met.
 *
 */
public abstract class ConditionalDialog {

    private final Context context;

    public ConditionalDialog(Context context) {
        // Only the application context is kept, so an Activity is never retained. Starting
        // activities from it needs FLAG_ACTIVITY_NEW_TASK.
        this.context = context.getApplicationContext();
    }

    /** Shows dialog if {@link #shouldShowDialog()}. */
    public final boolean showIfNeeded() {
        // Returns whether the dialog was shown.
        final boolean shouldShowDialog = shouldShowDialog();
        if (shouldShowDialog) {
            showDialog();
        }
        return shouldShowDialog;
    }

    protected final Context getContext() {
        return context;
    }

    protected abstract boolean shouldShowDialog();

    protected abstract void showDialog();

}
