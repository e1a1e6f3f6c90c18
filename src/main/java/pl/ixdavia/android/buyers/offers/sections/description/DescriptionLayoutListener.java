/*
 * Runs after the next layout of the section, when the description has a measured height. It builds
 * the expander, applies the saved expanded flag and wires the expand button to it.
 */
package pl.ixdavia.android.buyers.offers.sections.description;

import android.view.ViewTreeObserver;

final class DescriptionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final DescriptionSection section;

    DescriptionLayoutListener(DescriptionSection section) {
        this.section = section;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first, so later layouts do not build another expander.
        section.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        section.expander = section.expanderFactory.createExpander(section.descriptionView,
                section.expandButton, section.fadeView);
        section.expander.restoreState(section.expandedState);
        section.expander.updateCollapsedState(section.descriptionView);
        section.expandButton.setOnClickListener(section.expander);
    }
}
