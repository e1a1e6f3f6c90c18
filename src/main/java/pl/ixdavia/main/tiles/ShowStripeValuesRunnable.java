/*
 * Runs once a stripe type's values are ready, handing the prepared value adapter to the value
 * spinner and turning the spinner on.
 */
package pl.ixdavia.main.tiles;

import android.widget.Spinner;

import pl.ixdavia.common.ChoiceAdapter;

/**
 * Shows the values of the chosen stripe type.
 */
final class ShowStripeValuesRunnable implements Runnable {

    private final AddTilesActivity activity;
    private final Spinner spinner;
    private final ChoiceAdapter adapter;

    ShowStripeValuesRunnable(AddTilesActivity activity, Spinner spinner, ChoiceAdapter adapter) {
        this.activity = activity;
        this.spinner = spinner;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Skipped once the activity is finishing, so a closing screen's spinner is left as it was.
        if (!activity.isFinishing()) {
            spinner.setAdapter(adapter);
            spinner.setEnabled(true);
        }
    }
}
