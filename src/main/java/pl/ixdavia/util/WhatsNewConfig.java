/*
 * Reads the show flag from a raw properties resource to decide whether the what's-new dialog may
 * appear, defaulting to enabled.
 */
package pl.ixdavia.util;

import android.content.Context;

import cz.aukro.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class WhatsNewConfig {

    private static final String TAG = WhatsNewConfig.class.getSimpleName();

    public static boolean isWhatsNewEnabled(Context context) {
        InputStream rawResource = null;
        try {
            rawResource = context.getResources().openRawResource(R.raw.whatsnew_properties);
            Properties properties = new Properties();
            properties.load(rawResource);
            String whatsNew = properties.getProperty("show");
            if (whatsNew != null) {
                // Boolean.valueOf is true only for "true" in any letter case, so any other present
                // value disables the dialog.
                return Boolean.valueOf(whatsNew);
            }
        } catch (Exception e) {
            // A failure while opening or parsing, like a missing key, leaves the dialog enabled.
            return true;
        } finally {
            // The stream is closed on every path, and a failing close is ignored.
            if (rawResource != null) {
                try {
                    rawResource.close();
                } catch (IOException ignored) {
                }
            }
        }
        return true;
    }
}
