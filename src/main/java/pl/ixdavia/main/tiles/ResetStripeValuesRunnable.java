package pl.ixdavia.main.tiles;

import android.widget.Spinner;

import cz.aukro.R;

import java.util.Collections;

import pl.ixdavia.common.ChoiceAdapter;

/**
 * No stripe type chosen: the value list holds only "choose" and cannot be opened.
 */
final class ResetStripeValuesRunnable implements Runnable {

    private final AddTilesActivity activity;
    private final Spinner spinner;

    ResetStripeValuesRunnable(AddTilesActivity activity, Spinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void run() {
        spinner.setAdapter(new ChoiceAdapter(activity, Collections.singletonList(activity.getString(R.string.choose))));
        spinner.setEnabled(false);
    }
}
