/*
 * Finishes the state picker with the tapped state as its result.
 */
package pl.ixdavia.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped state is the picker's result: its id under "selectedStateId" and its name under
 * "selectedStateName".
 */
final class StateItemClickListener implements AdapterView.OnItemClickListener {

    final Activity activity;
    /**
     * Parallel arrays: the tapped position indexes both, so entry i of each must describe the same
     * state.
     */
    final int[] statesIds;
    final String[] statesNames;

    StateItemClickListener(Activity activity, int[] statesIds, String[] statesNames) {
        this.activity = activity;
        this.statesIds = statesIds;
        this.statesNames = statesNames;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // RESULT_OK together with both extras lets the caller tell a choice from the cancel set by
        // the exit icon.
        activity.setResult(Activity.RESULT_OK, new Intent()
                .putExtra("selectedStateId", statesIds[position])
                .putExtra("selectedStateName", statesNames[position]));
        activity.finish();
    }
}
