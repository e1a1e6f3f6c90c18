/*
 * Opens billing: showPage puts a BillingFragment into the host under "myAllegroPage", and launch
 * starts MyBillingActivity through the login check instead.
 */
package pl.ixdavia.my;

import android.app.Activity;
import android.net.Uri;

import pl.ixdavia.login.LoginSuccessfulActivityAction;
import pl.ixdavia.util.ActivityUtils;

final class BillingAction implements PageAction {

    @Override
    public final void showPage(final MyAllegroHost page) {
        MyAllegroPage.addFragment(page, new BillingFragment(), "myAllegroPage");
    }

    @Override
    public final void launch(final MyAllegroHost page) {
        Activity activity = page.getActivity();
        // The activity start is not made directly; it is wrapped in a
        // LoginSuccessfulActivityAction with the myBilling URI and handed to requireLogin.
        ActivityUtils.requireLogin(activity,
                new LoginSuccessfulActivityAction(MyBillingActivity.class,
                        Uri.parse("pl.ixdavia://myBilling?"), null, 0));
    }
}
