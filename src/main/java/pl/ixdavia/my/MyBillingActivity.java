/*
 * Overlay screen whose first state is a BillingFragment; it reports "/MyBilling" as its source.
 */
package pl.ixdavia.my;

import pl.ixdavia.android.common.base.module.activity.BaseOverlayActivity;

public class MyBillingActivity extends BaseOverlayActivity {

    @Override
    protected final void loadInitialState() {
        replaceFragment(new BillingFragment());
    }

    @Override
    protected final String getSource() {
        return "/MyBilling";
    }
}
