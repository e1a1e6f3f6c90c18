package pl.ixdavia.imagesearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

/**
 * Takes the result of a scan that a screen started for image search and searches offers for the
 * code it carries (see ImageSearchIntentHandler).
 */
public final class ImageSearchHandler {

    private final Activity activity;

    public ImageSearchHandler(final Activity activity, final Handler handler, final boolean finishWithResult) {
        this.activity = activity;
    }

    /** Returns false when the result holds no code to search for. */
    public final boolean handleResult(final Intent data, final boolean hdEnabled) {
        return new ImageSearchIntentHandler(activity).handleIntent(data);
    }

    public final boolean handle(final Intent data, final boolean hdEnabled) {
        return handleResult(data, hdEnabled);
    }

    public final boolean processResult(final Intent data, final boolean hdEnabled) {
        return handleResult(data, hdEnabled);
    }
}
