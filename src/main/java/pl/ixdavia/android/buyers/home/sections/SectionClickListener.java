/*
 * Generic "show all" handler installed on every section configured through configureSection. It
 * either opens the section's first offer or asks the listener for the full listing of the given
 * source.
 */
package pl.ixdavia.android.buyers.home.sections;

import android.view.View;

import pl.ixdavia.android.common.base.BooleanResources;

final class SectionClickListener implements View.OnClickListener {

    private OffersSection section;
    private OffersSource source;
    final HomeSectionsController controller;

    public SectionClickListener(HomeSectionsController controller, OffersSection section, OffersSource source) {
        this.controller = controller;
        this.section = section;
        this.source = source;
    }

    @Override
    public final void onClick(View v) {
        new BooleanResources();
        // When enabled, opens the first offer of the section instead of the whole listing
        if (BooleanResources.isSecondaryFlagSet(controller.context)
                && section.getContainer().getChildCount() > 0) {
            // performClick fires whatever click listener the first tile has registered.
            section.getContainer().getChildAt(0).performClick();
        } else {
            controller.listener.onSectionRequested(source);
        }
    }
}
