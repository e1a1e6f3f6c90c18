package pl.ixdavia.search;

import android.app.Activity;
import android.view.View;

/**
 * The exit icon and the space around the list close the state picker without a choice.
 */
final class StateClickListener implements View.OnClickListener {

    final Activity activity;

    StateClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
