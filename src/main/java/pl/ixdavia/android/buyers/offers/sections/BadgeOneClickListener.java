package pl.ixdavia.android.buyers.offers.sections;

import android.view.View;

/**
 * Forwards a click on the first badge; clicks are dropped until the section has a listener.
 */
final class BadgeOneClickListener implements View.OnClickListener {

    final BadgesSection section;

    BadgeOneClickListener(BadgesSection section) {
        this.section = section;
    }

    @Override
    public final void onClick(View v) {
        if (section.listener != null) {
            section.listener.onFirstBadgeClick();
        }
    }
}
