/*
 * Overlay presenter that watches login state and reports it to its listener. It ties app
 * activation, screen tracking and analytics flushing to the overlay's lifecycle. initialize must
 * run before onDestroy, because onDestroy releases the registration that initialize creates.
 */
package pl.ixdavia.search.login;

import android.content.Context;

import cz.aukro.R;

import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.base.module.activity.OverlayArgs;
import pl.ixdavia.android.common.base.module.activity.OverlayPresenter;
import pl.ixdavia.android.common.base.module.listener.ModuleEventListener;
import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.login.LoginStateRegistration;

public final class LoginModule extends OverlayPresenter implements ModuleEventListener {

    private LoginStateRegistration loginHelper;

    public LoginModule(final OverlayArgs args) {
        super(args);
    }

    @Override
    public void initialize() {
        // This presenter is passed as the event listener, so login state changes come back through
        // onEvent.
        loginHelper = new LoginStateRegistration(getActivity(), this, false);
    }

    @Override
    public void onDestroy() {
        // loginHelper is only set in initialize. Destroying an uninitialized presenter throws a
        // NullPointerException here.
        loginHelper.release();
    }

    @Override
    public void onResume() {
        final Context context = getActivity().getApplicationContext();
        // The application context is used, and the app id is read from resources, on every resume.
        com.facebook.AppEventsLogger.activateApp(context, context.getString(R.string.facebookAppId));
    }

    @Override
    public void onStart() {
        // The screen is tracked with the source and item id taken from the overlay arguments.
        AnalyticsManager.getInstance().trackScreenWithItem(getArgs().getSource(), getArgs().getItemId());
    }

    @Override
    public void onStop() {
        // Pending analytics events are sent when the overlay stops.
        AnalyticsManager.getInstance().flushAll();
    }

    @Override
    public void onEvent(final LoginState state) {
        // Each login state is forwarded unchanged to the presenter's listener.
        notifyListener(state);
    }
}
