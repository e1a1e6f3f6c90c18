/*
 * Overlay activity whose initial state is a MyAllegroCouponsFragment; getSource reports the fixed
 * path "/MyCoupons".
 */
package pl.ixdavia.my.coupons;

import pl.ixdavia.android.common.base.module.activity.BaseOverlayActivity;

public class MyAllegroCouponsActivity extends BaseOverlayActivity {

    @Override
    protected final void loadInitialState() {
        replaceFragment(new MyAllegroCouponsFragment());
    }

    @Override
    protected final String getSource() {
        return "/MyCoupons";
    }
}
