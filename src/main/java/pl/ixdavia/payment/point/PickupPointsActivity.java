/*
 * An overlay activity that hosts PickupPointFragment. loadInitialState first requires Google Play
 * Services; if they are missing it shows an error and records an analytics action instead of
 * building the fragment. A result for request code 1 either retries that check or closes the
 * activity. Back presses go to the fragment whenever one is held.
 */
package pl.ixdavia.payment.point;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import cz.aukro.R;

import pl.ixdavia.android.common.analytics.AnalyticsEvents;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.base.module.activity.BaseOverlayActivity;
import pl.ixdavia.util.PlayServicesHelper;
import pl.ixdavia.util.ServicesException;

public class PickupPointsActivity extends BaseOverlayActivity {

    private static final String TAG = PickupPointsActivity.class.getSimpleName();

    private PickupPointFragment pickPointFragment;

    private PlayServicesHelper errorHandler = new PlayServicesHelper();

    @Override
    protected final String getSource() {
        // The source name handed to BaseOverlayActivity.
        return "/PickPoint";
    }

    @Override
    protected final void loadInitialState() {
        try {
            PlayServicesHelper.checkAvailability(this);

        } catch (ServicesException e) {
            new StringBuilder("Could not register in gcm, NoGooglePlayServicesException: ").append(e.getMessage());
            errorHandler.showError(e, this, R.string.pointOfPickupPlayServicesError, true);
            new PickupPointAnalytics();
            AnalyticsManager.getInstance().trackAction(
                    AnalyticsEvents.FlowEventLabel.PICKUP_POINT_MAP_LOADING_ERROR);
            // Returning here leaves pickPointFragment null, so back presses fall through to the
            // default behaviour.
            return;
        }

        Uri data = getIntent().getData();
        // Only an intent whose data authority is pickPoint creates the fragment; other or missing
        // data leaves the activity without one.
        if (data != null && "pickPoint".equals(data.getAuthority())) {
            pickPointFragment = new PickupPointFragment();
            replaceFragment(pickPointFragment);
        }
    }

    @Override
    protected final void onFragmentReady(final Fragment fragment) {
        super.onFragmentReady(fragment);
        // This also keeps a fragment supplied by the base class, and a fragment of any other type
        // fails this cast.
        pickPointFragment = (PickupPointFragment) fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        boolean result = requestCode == 1;
        // Only request code 1 is handled here: RESULT_OK reruns loadInitialState, and any other
        // result finishes the activity.
        if (result) {
            result = resultCode == RESULT_OK;
            if (result) {
                loadInitialState();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (pickPointFragment != null) {
            pickPointFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
