/*
 * Shows a UserCommentsFragment for URIs with the authority "userComments", and serves the "seller"
 * extra and display settings to it through UserCommentsHost. Search intents without a URI go to
 * SearchHelper. The shared activity delegate covers login results, image search, the back key and
 * the search UI. The rating sections and seller stats are always null here. Analytics screen
 * tracking and app event activation run on start and resume.
 */
package pl.ixdavia.user;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.facebook.AppEventsLogger;

import cz.aukro.R;

import pl.ixdavia.comm.webapi.Seller;
import pl.ixdavia.comm.webapi.SellerStats;
import pl.ixdavia.helper.ActivityDelegate;
import pl.ixdavia.helper.ActivityHelperImpl;
import pl.ixdavia.imagesearch.ImageSearchHandler;
import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.rating.RatingSection;
import pl.ixdavia.util.Analytics;
import pl.ixdavia.util.SearchHelper;

public class UserCommentsActivity extends FragmentActivity implements UserCommentsHost {

    private ActivityDelegate delegate;
    private Seller seller;
    private UserCommentsFragment commentsFragment;
    private Handler mHandler;
    private String authority;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A restored comments fragment reads the seller within super.onCreate, so it is read first.
        seller = (Seller) getIntent().getSerializableExtra("seller");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_fragment_container);
        delegate = new ActivityHelperImpl(this, 0, 1);
        delegate.init();

        mHandler = new Handler();
        // On recreation nothing is added, because the framework restores the fragment and the
        // seller was already read above. commentsFragment stays null in that case.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            authority = data.getAuthority();
            if (authority.equals("userComments")) {
                // The seller is read again from the new intent, so after onNewIntent getSeller
                // returns the newest seller, and the newly added fragment is the one that sees it.
                seller = (Seller) intent.getSerializableExtra("seller");
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                commentsFragment = new UserCommentsFragment();
                fragmentTransaction.add(R.id.fragment_container, commentsFragment);
                fragmentTransaction.commit();
            }
        } else if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String searchQuery = intent.getStringExtra(SearchManager.QUERY);
            SearchHelper.handleQuery(this, searchQuery);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0
                && resultCode == RESULT_OK) {
            delegate.getLoginHelper().setLoginState(LoginState.LOGGED_IN);
        } else if (requestCode == 1
                && resultCode == RESULT_OK) {
            ImageSearchHandler imageSearchHandler = new ImageSearchHandler(this, mHandler, false);
            imageSearchHandler.handle(data, false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A held Back key produces repeat events with a count above 0; those go straight to the
        // default handling.
        boolean ret = keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0 && delegate.onKeyDown(keyCode, event);
        return ret ? true : super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onSearchRequested() {
        delegate.hideSearch();
        SearchHelper.startSearch(this);
        return true;
    }

    @Override
    protected void onPause() {
        delegate.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        delegate.onResume();
        super.onResume();

        // The app events logger is activated on every resume, after the delegate and the
        // superclass have resumed.
        AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.facebookAppId));
    }

    @Override
    protected void onStop() {
        super.onStop();
        Analytics.getInstance().stopSession();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Analytics.getInstance().trackScreen(this, "/UserComments");
    }

    @Override
    public final Handler getHandler() {
        return mHandler;
    }

    @Override
    public final Seller getSeller() {
        return seller;
    }

    @Override
    public final int getMenuItemColor() {
        // Both colours come from resources: the item uses menu_item and the text uses
        // menu_item_text. UserCommentsHDActivity uses white and menu_item instead.
        return getResources().getColor(R.color.menu_item);
    }

    @Override
    public final int getMenuItemTextColor() {
        return getResources().getColor(R.color.menu_item_text);
    }

    @Override
    public final boolean shouldShowHeader() {
        return true;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final RatingSection getPositiveSection() {
        // Always null here, as are the other two sections and the stats. UserCommentsHDActivity,
        // by contrast, returns values it saved before a configuration change.
        return null;
    }

    @Override
    public final RatingSection getNeutralSection() {
        return null;
    }

    @Override
    public final RatingSection getNegativeSection() {
        return null;
    }

    @Override
    public final SellerStats getSellerStats() {
        return null;
    }

}
