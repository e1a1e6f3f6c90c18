package pl.ixdavia.main.tiles;

import android.view.View;
import android.widget.Toast;

import cz.aukro.R;

/**
 * Adds the chosen stripe at the end of the main screen and closes the screen; without a type and
 * a value chosen it asks for them.
 */
final class AddStripeClickListener implements View.OnClickListener {

    private final AddTilesActivity activity;

    AddStripeClickListener(AddTilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedTypeId > 0 && activity.selectedValueId > 0) {
            AddTilesActivity.saveStripe(activity);
            activity.tileManager.commit(true);
            activity.finish();
        } else {
            Toast.makeText(activity, R.string.tile_choose_stripe, Toast.LENGTH_SHORT).show();
        }
    }
}
