/*
 * The listener is bound to one section and one offer id at creation, and it reads the section's
 * context each time a long press arrives.
 */
package pl.ixdavia.android.buyers.offers.sections;

import android.view.View;

import pl.ixdavia.android.buyers.offers.StringRes;
import pl.ixdavia.android.buyers.offers.helpers.OfferUtils;

/**
 * A long press on the offer id copies the id to the clipboard.
 */
final class IdCopyLongClickListener implements View.OnLongClickListener {

    final IdAndCountSection section;
    final String offerId;

    IdCopyLongClickListener(IdAndCountSection section, String offerId) {
        this.section = section;
        this.offerId = offerId;
    }

    @Override
    public final boolean onLongClick(View v) {
        // The third argument is the ID_LABEL string formatted with the same offer id.
        OfferUtils.copyToClipboard(section.getContext(), offerId, section.getContext().getString(StringRes.ID_LABEL, offerId));
        // Returning true consumes the long press, so the view does not also fire a normal click
        // when the finger lifts.
        return true;
    }
}
