/*
 * Opens the full bargains listing: a click on the bargains section's "show all" control asks the
 * controller's listener for the BARGAINS offers source.
 */
package pl.ixdavia.android.buyers.home.sections;

import android.view.View;

final class BargainsClickListener implements View.OnClickListener {
    final HomeSectionsController controller;

    BargainsClickListener(HomeSectionsController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.listener.onSectionRequested(OffersSource.BARGAINS);
    }
}
