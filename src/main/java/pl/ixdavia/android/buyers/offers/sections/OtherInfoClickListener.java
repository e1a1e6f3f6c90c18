package pl.ixdavia.android.buyers.offers.sections;

import android.view.View;

/**
 * Forwards a click on the regulation row with the text it was created with; clicks are dropped
 * until the section has a listener.
 */
final class OtherInfoClickListener implements View.OnClickListener {

    final OtherInfoSection section;
    final String value;

    OtherInfoClickListener(OtherInfoSection section, String value) {
        this.section = section;
        this.value = value;
    }

    @Override
    public final void onClick(View v) {
        if (section.listener != null) {
            section.listener.onInfoClick(value);
        }
    }
}
