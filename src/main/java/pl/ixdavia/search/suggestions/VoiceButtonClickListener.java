package pl.ixdavia.search.suggestions;

import android.content.ActivityNotFoundException;
import android.view.View;

import pl.ixdavia.voice.VoiceRecognition;

/**
 * Starts the speech recognizer, whose result goes to the searchable activity; without a
 * recognizer, the voice search app's store page opens instead.
 */
final class VoiceButtonClickListener implements View.OnClickListener {

    private final AllegroSearchActivity activity;
    private final VoiceRecognition voiceRecognition;

    VoiceButtonClickListener(AllegroSearchActivity activity, VoiceRecognition voiceRecognition) {
        this.activity = activity;
        this.voiceRecognition = voiceRecognition;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.startActivity(AllegroSearchActivity.createVoiceSearchIntent(activity, voiceRecognition));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(voiceRecognition.createFallbackIntent());
        }
    }
}
