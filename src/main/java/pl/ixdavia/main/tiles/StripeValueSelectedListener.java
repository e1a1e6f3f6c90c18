package pl.ixdavia.main.tiles;

import android.view.View;
import android.widget.AdapterView;

/**
 * A value chosen: position p stands for the key at p - 1 of the activity's keys; 0 ("choose")
 * means none.
 */
final class StripeValueSelectedListener implements AdapterView.OnItemSelectedListener {

    private final AddTilesActivity activity;

    StripeValueSelectedListener(AddTilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedValueId = position > 0 && activity.selectedKeys != null
                ? (Integer) activity.selectedKeys.get(position - 1) : -1;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        activity.selectedValueId = -1;
    }
}
