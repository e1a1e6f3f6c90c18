/*
 * Opens the payments list: showPage puts a PaymentsListFragment into the host under
 * "myAllegroPage", and launch opens MyPaymentsListActivity only after the login check.
 */
package pl.ixdavia.my;

import android.app.Activity;
import android.net.Uri;

import pl.ixdavia.login.LoginSuccessfulActivityAction;
import pl.ixdavia.my.payu.MyPaymentsListActivity;
import pl.ixdavia.my.payu.PaymentsListFragment;
import pl.ixdavia.util.ActivityUtils;

final class PaymentsListAction implements PageAction {

    @Override
    public final void showPage(final MyAllegroHost page) {
        MyAllegroPage.addFragment(page, new PaymentsListFragment(), "myAllegroPage");
    }

    @Override
    public final void launch(final MyAllegroHost page) {
        Activity activity = page.getActivity();
        // Starting the activity is wrapped in a LoginSuccessfulActivityAction with the
        // showMyPaymentsList URI and handed to requireLogin.
        ActivityUtils.requireLogin(activity,
                new LoginSuccessfulActivityAction(MyPaymentsListActivity.class,
                        Uri.parse("pl.ixdavia://showMyPaymentsList?"), null, 0));
    }
}
