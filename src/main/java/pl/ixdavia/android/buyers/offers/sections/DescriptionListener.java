/*
 * Handles a request to expand the offer description by first recording an analytics click and then
 * asking the host callbacks to open the full text.
 */
package pl.ixdavia.android.buyers.offers.sections;

import pl.ixdavia.android.common.analytics.AnalyticsEvents;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.buyers.offers.sections.description.ExpandListener;
import pl.ixdavia.api.model.OfferDetails;

final class DescriptionListener implements ExpandListener {

    final OfferSectionsController controller;
    final OfferDetails details;

    DescriptionListener(OfferSectionsController controller, OfferDetails details) {
        this.controller = controller;
        this.details = details;
    }

    @Override
    public final void onExpandRequested() {
        // Tracking runs before the callback and is tagged with the offer id; the callback then
        // receives the HTML form of the description.
        AnalyticsManager.getInstance().
                trackClickWithItem(AnalyticsEvents.ActionLabel.SHOW_FULL_DESCRIPTION, details.getId());
        controller.callbacks.openFullDescription(details.getId(), details.getDescription().getHtml());
    }
}
