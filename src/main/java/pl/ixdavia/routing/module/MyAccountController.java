/*
 * Controller for the account module. Its initial action list holds SHOW_OFFER.
 */
package pl.ixdavia.routing.module;

import pl.ixdavia.android.common.base.module.event.ModuleAction;
import pl.ixdavia.my.MyAllegroModule;

public final class MyAccountController extends ModuleController {
    public MyAccountController() {
        super(new MyAllegroModule());
    }

    /**
     * Called from the ModuleController constructor with the initial action list.
     */
    @Override
    protected void configure(final ModuleList actions) {
        actions.add(ModuleAction.SHOW_OFFER);
    }
}
