package pl.ixdavia.appwidget.utils;

import android.content.Context;

import pl.ixdavia.voice.VoiceRecognition;

/**
 * Voice search for the search widget: available when a speech recognizer is installed.
 */
public final class VoiceSearchLauncher extends VoiceRecognition {

    public VoiceSearchLauncher(final Context context) {
        super(context);
    }

    public boolean isAvailable() {
        return isReady();
    }
}
