/*
 * Controller for the listing module. Its initial action list holds SHOW_OFFER.
 */
package pl.ixdavia.routing.module;

import pl.ixdavia.android.buyers.listings.ListingModule;
import pl.ixdavia.android.common.base.module.event.ModuleAction;

public final class ListingsController extends ModuleController {

    public ListingsController() {
        super(new ListingModule());
    }

    /**
     * Called from the ModuleController constructor with the initial action list.
     */
    @Override
    protected void configure(final ModuleList actions) {
        actions.add(ModuleAction.SHOW_OFFER);
    }

}
