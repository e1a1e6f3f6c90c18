/*
 * Spinner listener that writes the selected update period straight to the widget's duration key,
 * where the add button reads it.
 */
package pl.ixdavia.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the update period (minutes) that the configuration screen's spinner selects.
 */
final class DurationListener implements AdapterView.OnItemSelectedListener {

    private final WidgetConfiguration configuration;

    DurationListener(WidgetConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position indexes refreshDurations, so the spinner's entries must match that
        // array's order and length.
        configuration.prefs.edit().putInt(PreferenceKeys.durationKey(new StringBuilder(), configuration.widgetId),
                WidgetConfiguration.refreshDurations[position]).commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
