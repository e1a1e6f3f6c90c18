/*
 * Stores, in versioned preferences named PushReminder, the day the push reminder was first shown
 * and a flag that silences it. recordShown saves the day on the first call and sets the flag on
 * any later call, while dismiss sets the flag directly.
 */
package pl.ixdavia.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import pl.ixdavia.android.common.base.VersionedPreferences;

/**
 * Zapis i odczyt ostatniego przypomnienia o wlaczeniu pushy
 */
public final class ReminderPreferences extends VersionedPreferences {

    private static final long DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    private final Calendar calendar;

    public ReminderPreferences(Context context) {
        // The calendar is taken at construction, so the day recorded is the day the object was
        // built, not the day of the later call.
        this(context, Calendar.getInstance());
    }

    private ReminderPreferences(Context context, Calendar calendar) {
        super(context);
        this.calendar = calendar;
    }

    @Override
    public int getPrefVersion() {
        return 1;
    }

    @Override
    protected String getPreferencesName() {
        return "PushReminder";
    }

    /**
     * Zapisuje dzien wyswietlenia przypomnienia. Jezeli dzien byl juz zapisany, przypomnienie
     * zostaje wyciszone
     */
    public void recordShown() {
        int lastShown = getLastShownDay();
        // Zero means no day was stored yet, since getInt falls back to 0 when the key is missing.
        if (lastShown == 0) {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putInt(KEY_DAY, getCurrentDay());
            editor.commit();
        } else {
            saveDismissed();
        }
    }

    /**
     * Wycisza przypomnienie na stale
     */
    public void dismiss() {
        saveDismissed();
    }

    private void saveDismissed() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_DISMIS, true);
        editor.commit();
    }

    private int getLastShownDay() {
        return getPreferences().getInt(KEY_DAY, 0);
    }

    private int getCurrentDay() {
        // Gives whole days since the epoch in UTC, because getTimeInMillis ignores the time zone;
        // for example 172800000 ms gives day 2.
        return (int) (calendar.getTimeInMillis() / DAY_MILLIS);
    }

    private static final String KEY_DISMIS = "dismiss";
    private static final String KEY_DAY = "day";
}
