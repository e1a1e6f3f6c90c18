/*
 * Keeps per-user push settings in a private SharedPreferences file named from the user id. It
 * holds a global enabled flag, one boolean per topic keyed by its value, the saved topics as
 * comma-separated text, and a display name per topic.
 */
package pl.ixdavia.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.gcm.notification.PushTopic;

/**
 * Zapisuje informacje ktore typy push sa wlaczone, ktore wylaczone.
 */
public final class SubscriptionPreferences {

    private SharedPreferences preferences;

    public SubscriptionPreferences(Context context, String userId) {
        // Each user id gets its own file, so switching accounts switches settings; a null id gives
        // the file null_SubscriptionPrefs.
        preferences = context.getSharedPreferences(userId + "_SubscriptionPrefs", Context.MODE_PRIVATE);
    }

    public void setEnabled(boolean enabled) {
        preferences.edit().putBoolean("enabled", enabled).commit();
    }

    /**
     * Wlacza lub wylacza dany rodzaj powiadomienia push
     *
     * @param type typ powiadomienia
     */
    public void setPushEnabled(PushTopic type, boolean enabled) {
        preferences.edit().putBoolean(type.getValue(), enabled).commit();
    }

    /**
     * Sprawdza czy dany rodzaj powiadomienia push powinien przychodzic
     *
     * @param type typ powiadomienia
     * @return false jezeli ten typ powiadomien jest wylaczony lub nieznany
     */
    public boolean isPushEnabled(PushTopic type) {
        // A topic with no stored value counts as enabled.
        return type == PushTopic.UNKNOWN ? false : preferences.getBoolean(type.getValue(), true);
    }

    public void saveSubscriptions(List<PushTopic> subscribedTopics, List<String> names) {
        // Names pair with topics by index, so lists of unequal length are rejected before anything
        // is written.
        if (names.size() != subscribedTopics.size()) {
            throw new IllegalArgumentException();
        }

        // Joins each topic's toString, while getSavedPushes parses the parts with
        // PushTopic.fromValue, so the two match only if toString yields the same text as getValue.
        String savedPushesCSV = TextUtils.join(",", subscribedTopics);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString("UserSavedPushes", savedPushesCSV);

        final int size = subscribedTopics.size();

        for (int i = 0; i < size; i++) {
            PushTopic topic = subscribedTopics.get(i);
            String name =  names.get(i);
            String pushNameKey = "pushName:" + topic.getValue();
            editor.putString(pushNameKey, name);
        }

        // apply writes in the background, unlike the commit calls in the other setters.
        editor.apply();
    }

    public String getPushName(PushTopic topic) {
        return preferences.getString("pushName:" + topic.getValue(), null);
    }

    public List<PushTopic> getSavedPushes() {
        final String saved = preferences.getString("UserSavedPushes", null);

        if (saved != null) {
            String[] savedPushes = saved.split(",");

            List<PushTopic> pushes = new ArrayList<PushTopic>(savedPushes.length);
            for (String pushType : savedPushes) {
                pushes.add(PushTopic.fromValue(pushType));
            }

            return pushes;
        } else {
            // Returns null, not an empty list, when nothing was ever saved.
            return null;
        }
    }
}
