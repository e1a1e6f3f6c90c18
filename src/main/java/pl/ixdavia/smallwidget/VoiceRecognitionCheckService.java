/*
 * Service started by the widget's voice button. It launches a voice activity and stops itself at
 * once. When vr.isReady() is true, it builds a recognizer intent whose result PendingIntent sends
 * ACTION_SEARCH to AllegroSearchableActivity, with the same extras as the search screen's voice
 * intent. Otherwise it launches vr.createFallbackIntent(). Both start callbacks run the same
 * method.
 */
package pl.ixdavia.smallwidget;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.speech.RecognizerIntent;

import pl.ixdavia.voice.VoiceRecognition;

public class VoiceRecognitionCheckService extends Service {

    @SuppressWarnings("deprecation")
    @Override
    public void onStart(final Intent intent, final int startId) {
        startVoiceSearch();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        startVoiceSearch();
        // NOT_STICKY means the service is not recreated after being killed, which suits a one-shot
        // launch.
        return START_NOT_STICKY;
    }

    private void startVoiceSearch() {
        final VoiceRecognition vr = new VoiceRecognition(this);
        Intent i;
        if (vr.isReady()) {
            final ComponentName cn = new ComponentName(getApplication().getPackageName(), AllegroSearchableActivity.searchComponent.getClassName());
            final Intent searchIntent = new Intent(Intent.ACTION_SEARCH);
            searchIntent.setComponent(cn);

            i = vr.createIntent(PendingIntent.getActivity(this, 0, searchIntent, 0));

            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra(RecognizerIntent.EXTRA_PROMPT, "");
            i.putExtra("calling_package", cn.toShortString());
            i.putExtra("android.speech.extra.RESULTS_PENDINGINTENT_BUNDLE", new Bundle());

        } else {
            i = vr.createFallbackIntent();
        }
        // setFlags replaces the flags added earlier, leaving only NEW_TASK. That flag is needed to
        // start an activity from a service context.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        stopSelf();
    }

    @Override
    public IBinder onBind(final Intent intent) {
        // Binding is not supported. Only started requests do anything.
        return null;
    }

}
