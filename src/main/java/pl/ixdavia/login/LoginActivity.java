/*
 * Hosts a LoginFragment and turns its outcome into an activity result. handleIntent runs before
 * the fragment is created, pulling an optional success callback from a login URI intent so the new
 * fragment receives it. The activity acts as its own LoginResultListener, so onLoginResult sets
 * RESULT_OK only for LOGGED_IN and then finishes.
 */
package pl.ixdavia.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.facebook.AppEventsLogger;

import cz.aukro.R;

import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.util.Analytics;

public class LoginActivity extends FragmentActivity implements LoginListener, LoginResultListener {
    private Handler mHandler;
    private LoginFragment loginFragment;
    private String authority;
    private LoginSuccessCallback successRunnable;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
	setContentView(R.layout.default_fragment_container);

	// The integer resource chooses between the HD landscape and the default action bar id;
	// whichever is chosen is hidden on this screen.
	final boolean widgetsInHd = getResources().getInteger(R.integer.widgets_in_hd) == 1;
	final View hdActionBar = findViewById(widgetsInHd ? R.id.actionbar_hd_land : R.id.actionbar);
	hdActionBar.setVisibility(View.GONE);

	final FrameLayout container = (FrameLayout) findViewById(R.id.frame_container);
	container.setPadding(0, 0, 0, 0);

	mHandler = new Handler();
	handleIntent(getIntent());

	// Only on a fresh start; after recreation the fragment manager restores the existing fragment,
	// so no second one is added.
	if (savedInstanceState == null) {
	    loginFragment = new LoginFragment();
	    loginFragment.successAction = successRunnable;

	    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
	    transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	    transaction.replace(R.id.fragment_container, loginFragment);
	    transaction.commit();
	}
    }

    @Override
    protected void onNewIntent(final Intent intent) {
	super.onNewIntent(intent);
	this.setIntent(intent);
	handleIntent(intent);
    }

    private void handleIntent(final Intent intent) {
	final Uri data = intent.getData();
	if (data != null) {
	    authority = data.getAuthority();
	    if (authority.equals("login")) {
		// Null when the extra is absent; this runs before onCreate builds the fragment, which
		// copies the value.
		successRunnable = (LoginSuccessCallback) intent.getSerializableExtra("loginSuccessfulRunnable");
		return;
	    }
	}
    }

    @Override
    public final void onLoginResult(final LoginState loginState) {
	// Any state other than LOGGED_IN is reported to the caller as cancelled.
	if (loginState == LoginState.LOGGED_IN) {
	    setResult(Activity.RESULT_OK);
	} else {
	    setResult(Activity.RESULT_CANCELED);
	}

	finish();
    }

    @Override
    protected void onStop() {
	super.onStop();
	Analytics.getInstance();
	Analytics.stop();
    }

    @Override
    protected void onStart() {
	super.onStart();
	Analytics.getInstance().trackPageView(this, "/Login");
    }

    @Override
    protected void onResume() {
	super.onResume();

	AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.facebookAppId));
    }

    @Override
    public final LoginResultListener getLoginListener() {
	return this;
    }

    @Override
    public final boolean isAutoLoginDisabled() {
	return false;
    }

    @Override
    public final Handler getHandler() {
	return mHandler;
    }

    @Override
    public final LoginSuccessCallback getSuccessRunnable() {
	return successRunnable;
    }
}
