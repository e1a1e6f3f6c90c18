/*
 * Each click shows or hides the activity's options pager and its position indicator together,
 * choosing from the pager's current visibility, so the indicator follows the pager.
 */
package pl.ixdavia.search.suggestions;

import android.view.View;

import cz.aukro.R;

/**
 * Shows or hides the search options pager with its page dots.
 */
final class OptionsButtonClickListener implements View.OnClickListener {

    private final AllegroSearchActivity activity;

    OptionsButtonClickListener(AllegroSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int visibility = activity.mPager.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        activity.mPager.setVisibility(visibility);
        activity.findViewById(R.id.positionIndicator).setVisibility(visibility);
    }
}
