/*
 * Overlay activity that hosts LoginFragment. It copies the launch extras into a result intent and
 * sets the result to cancelled up front. When a LOGGED_IN event arrives, it switches the result to
 * OK and finishes. Loading the screen also records a tracking event.
 */
package pl.ixdavia.login;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;

import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;
import pl.ixdavia.TrackingScreen;
import pl.ixdavia.android.common.analytics.EventType;
import pl.ixdavia.android.common.base.module.activity.BaseOverlayActivity;
import pl.ixdavia.android.common.base.module.listener.ModuleEventListener;
import pl.ixdavia.android.common.base.module.model.LoginState;

public class LoginOverlayActivity extends BaseOverlayActivity implements ModuleEventListener {
    private Intent resultIntent;

    @Override
    protected final void loadInitialState() {
        final Intent intent = getIntent();
        resultIntent = new Intent();
        final Bundle extras = intent.getExtras();
        if (extras != null) {
            resultIntent.putExtras(extras);
        }
        // Setting RESULT_CANCELED first means that leaving the overlay any way other than logging
        // in reports a cancellation, still carrying the original extras.
        setResult(RESULT_CANCELED, resultIntent);
        // The fragment reads its success action from the same launch intent.
        replaceFragment(LoginFragment.fromIntent(intent));
        TrackerFacade.track(TrackEvent.screenBuilder()
                .setAction(EventType.SCREEN.toString()).setCategory(TrackingScreen.AUTHENTICATION.toString()).build());
    }

    @Override
    public final void onEvent(LoginState event) {
        // Other login states leave the overlay open with the cancelled result.
        if (event == LoginState.LOGGED_IN) {
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    protected final String getSource() {
        return "/Login";
    }

    @Override
    protected final int getOverlayHeight() {
        return ActionBar.LayoutParams.WRAP_CONTENT;
    }
}
