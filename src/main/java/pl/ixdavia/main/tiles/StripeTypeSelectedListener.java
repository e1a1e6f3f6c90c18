package pl.ixdavia.main.tiles;

import android.view.View;
import android.widget.AdapterView;

/**
 * A stripe type chosen (position = type id, 0 is "choose"): its values are loaded and the value
 * chosen before is dropped.
 */
final class StripeTypeSelectedListener implements AdapterView.OnItemSelectedListener {

    private final AddTilesActivity activity;

    StripeTypeSelectedListener(AddTilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedTypeId = position;
        activity.selectedValueId = -1;
        AddTilesActivity.loadStripeValues(activity, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
