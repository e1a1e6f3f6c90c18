/*
 * Shows a CompanyDataFragment when the intent URI's authority is "showCompanyData", and hands the
 * fragment the "companyData" extra through getCompanyData. Search intents without a URI are passed
 * to SearchHelper instead. The activity delegate handles the back key, the search UI and
 * pause/resume. Successful results with request code 0 mark the user as logged in; with request
 * code 1 they go to an image search. Each start tracks the "/CompanyData" screen, each stop ends
 * the analytics session, and each resume activates the app events logger.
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

import pl.ixdavia.comm.webapi.CompanyData;
import pl.ixdavia.helper.ActivityDelegate;
import pl.ixdavia.helper.ActivityHelperImpl;
import pl.ixdavia.imagesearch.ImageSearchHandler;
import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.util.Analytics;
import pl.ixdavia.util.SearchHelper;

public class CompanyDataActivity extends FragmentActivity implements
        CompanyDataHost {

    private ActivityDelegate delegate;
    private CompanyData companyData;
    private CompanyDataFragment companyDataFragment;
    private Handler mHandler;
    private String authority;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_fragment_container);
        delegate = new ActivityHelperImpl(this, 0, 1);
        delegate.init();

        mHandler = new Handler();
        // The fragment is added only on first creation. After recreation the fragment manager has
        // already put the old one back, and adding another would place a second fragment in the
        // container.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        } else {
            // The fragment was restored by the framework; only the data it reads is reloaded.
            companyData = (CompanyData) getIntent().getSerializableExtra("companyData");
            companyDataFragment = (CompanyDataFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container);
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
            // Any other authority is only stored in the field; no fragment is shown and
            // companyData keeps its previous value.
            if (authority.equals("showCompanyData")) {
                companyData = (CompanyData) intent
                        .getSerializableExtra("companyData");
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // A matching new intent adds a new fragment on top of whatever the container
                // already holds; nothing is removed here.
                companyDataFragment = new CompanyDataFragment();
                fragmentTransaction.add(R.id.fragment_container, companyDataFragment);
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
        // Only the first press of Back (repeat count 0) is offered to the delegate. If the
        // delegate consumes it, true is returned; repeats, other keys and unconsumed presses fall
        // through to the default handling.
        boolean ret = keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0 && delegate.onKeyDown(keyCode, event);
        return ret ? true : super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onSearchRequested() {
        // Hides the delegate's search UI and starts SearchHelper's search in its place. Returning
        // true tells the framework the search was started.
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
        Analytics.getInstance().trackScreen(this, "/CompanyData");
    }

    @Override
    public final CompanyData getCompanyData() {
        return companyData;
    }

}
