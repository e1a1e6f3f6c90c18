/*
 * Handles "show all" on the recent section. When the secondary flag is set and the section already
 * shows tiles, it clicks the first tile; otherwise it requests the RECENT listing.
 */
package pl.ixdavia.android.buyers.home.sections;

import android.view.View;

import pl.ixdavia.android.common.base.BooleanResources;

final class RecentClickListener implements View.OnClickListener {
    final HomeSectionsController controller;

    RecentClickListener(HomeSectionsController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        new BooleanResources();
        // The child-count check covers an empty container, for example before any page has loaded.
        if (BooleanResources.isSecondaryFlagSet(controller.context)
                && controller.recentSection.getContainer().getChildCount() > 0) {
            controller.recentSection.getContainer().getChildAt(0).performClick();
        } else {
            controller.listener.onSectionRequested(OffersSource.RECENT);
        }
    }
}
