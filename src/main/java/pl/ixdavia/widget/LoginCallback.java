package pl.ixdavia.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import pl.ixdavia.comm.webapi.AuctionType;
import pl.ixdavia.login.LoginSuccessCallback;
import pl.ixdavia.my.MyAllegroListingActivity;
import pl.ixdavia.util.SearchHelper;

/**
 * Opens the account list that a signed-out widget user asked for, once the login screen has
 * signed them in.
 */
final class LoginCallback extends LoginSuccessCallback {

    private final AuctionType type;

    LoginCallback(AuctionType type) {
        this.type = type;
    }

    @Override
    public void onAction(Activity activity) {
        activity.startActivity(new Intent(activity, MyAllegroListingActivity.class)
                .setData(Uri.parse(SearchHelper.listingUri(type))));
    }
}
