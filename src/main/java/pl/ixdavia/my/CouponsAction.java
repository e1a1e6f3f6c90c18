/*
 * Opens coupons, either as a MyAllegroCouponsFragment in the host or as a separate coupons screen
 * through Navigator.
 */
package pl.ixdavia.my;

import pl.ixdavia.my.coupons.MyAllegroCouponsFragment;
import pl.ixdavia.util.Navigator;

final class CouponsAction implements PageAction {

    @Override
    public final void showPage(final MyAllegroHost page) {
        MyAllegroPage.addFragment(page, new MyAllegroCouponsFragment(), "myAllegroPage");
    }

    @Override
    public final void launch(final MyAllegroHost page) {
        Navigator.openCoupons(page.getActivity());
    }
}
