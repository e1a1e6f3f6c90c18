/*
 * Controller for the home module. Its initial action list holds SHOW_OFFER.
 */
package pl.ixdavia.routing.module;

import pl.ixdavia.android.buyers.home.HomeModule;
import pl.ixdavia.android.common.base.module.event.ModuleAction;

public final class HomeController extends ModuleController {

    public HomeController() {
        super(new HomeModule());
    }

    /**
     * Runs inside the base constructor, before this class's own constructor body.
     */
    @Override
    protected void configure(final ModuleList actions) {
        actions.add(ModuleAction.SHOW_OFFER);
    }
}
