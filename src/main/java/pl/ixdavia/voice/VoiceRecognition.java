package pl.ixdavia.voice;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.speech.RecognizerIntent;

/**
 * Voice search through the platform's speech recognizer: its results go to the given pending
 * intent. Without a recognizer the fallback intent offers one in the store.
 */
public class VoiceRecognition {

    private final Context context;

    public VoiceRecognition(final Context context) {
        this.context = context;
    }

    /** The recognizer's results pending intent needs API 8. */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    /** True when an activity answers the speech recognition intent. */
    public boolean isReady() {
        return isSupported() && !context.getPackageManager()
                .queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), PackageManager.MATCH_DEFAULT_ONLY)
                .isEmpty();
    }

    public Intent createIntent(final PendingIntent resultPending) {
        return new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH)
                .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
                .putExtra(RecognizerIntent.EXTRA_RESULTS_PENDINGINTENT, resultPending);
    }

    public Intent createFallbackIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.voicesearch"));
    }
}
