/*
 * Adds one offer to, or removes it from, the user's watched list by id through ApiClient, and
 * AddWatchCallback or RemoveWatchCallback handles the reply. The running flag lets only one
 * request run at a time; the callbacks and showError clear it. When the user is not logged in, an
 * action id goes to an ActivityCreateModule instead. onActivityResult later retries the same call
 * on RESULT_OK, or ends with onFinished otherwise.
 */
package pl.ixdavia.android.buyers.offers.observe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.buyers.offers.StringRes;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.event.ActionLabel;
import pl.ixdavia.android.common.base.LoginStateStore;
import pl.ixdavia.android.common.base.util.ApiErrorWrapper;
import pl.ixdavia.android.common.base.module.ActivityCreateModule;
import pl.ixdavia.android.common.base.module.ModuleProvider;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.input.AddOfferToWatchedInput;
import pl.ixdavia.api.input.DeleteOfferFromWatchedInput;
import pl.ixdavia.api.method.AddOfferToWatchedMethod;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.method.DeleteWatchedOffersMethod;

public class ObserveOfferAction {
    private static final String TAG = ObserveOfferAction.class.getSimpleName();
    /**
     * Package fields that the callbacks and toast runnables read directly at the moment they run.
     */
    Activity activity;
    Handler handler;
    private ApiClient api;
    String offerId;
    boolean running;
    ObserveListener listener;
    private ActivityCreateModule actionStarter;

    public ObserveOfferAction(Activity activity, Handler handler, ApiClient api, String offerId) {
        this.activity = activity;
        this.handler = handler;
        this.api = api;
        // The Application must implement ModuleProvider, otherwise this cast throws
        // ClassCastException.
        actionStarter = ((ModuleProvider) activity.getApplication()).getModule(ActivityCreateModule.class);
        this.offerId = offerId;
    }

    /**
     * Replaces the Activity used by later dialogs and toasts, including those for a reply to a
     * request already in flight.
     */
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final void watchOffer() {
        if (LoginStateStore.getInstance().isLoggedIn()) {
            // A second call while a request is in flight is dropped silently, with no analytics
            // event or listener call.
            if (!running) {
                running = true;
                AnalyticsManager.getInstance().trackClickWithItem(ActionLabel.ADD_OBSERVED, offerId);
                AddOfferToWatchedMethod addMethod = new AddOfferToWatchedMethod();
                addMethod.setInput(new AddOfferToWatchedInput(new String[]{offerId}));
                addMethod.setCallback(new AddWatchCallback(this));
                api.execute(addMethod);
            }
        } else {
            // running stays false here; onActivityResult checks this same id and then calls
            // watchOffer again.
            startAction(439012);
        }
    }

    private void startAction(int actionId) {
        Bundle data = new Bundle();
        data.putInt("ActionId", actionId);
        actionStarter.onActivityCreate(activity, data);
    }

    public final boolean isRunning() {
        return running;
    }

    public final void unwatchOffer() {
        if (LoginStateStore.getInstance().isLoggedIn()) {
            if (!running) {
                running = true;
                DeleteWatchedOffersMethod deleteMethod = new DeleteWatchedOffersMethod();
                deleteMethod.setInput(new DeleteOfferFromWatchedInput(new String[]{offerId}));
                deleteMethod.setCallback(new RemoveWatchCallback(this));
                api.execute(deleteMethod);
            }
        } else {
            startAction(912354);
        }
    }

    public final void setListener(ObserveListener listener) {
        this.listener = listener;
    }

    public final void onActivityResult(int resultCode, Intent intent) {
        // Results without an ActionId extra are ignored, and running and the listener are left
        // untouched.
        if (intent == null || !intent.hasExtra("ActionId")) {
            return;
        }

        int action = intent.getIntExtra("ActionId", 0);

        if (action == 439012) {
            // On RESULT_OK the call repeats and checks login again, so a user who is still logged
            // out is sent to the same action.
            if (Activity.RESULT_OK == resultCode) {
                watchOffer();
            } else {
                if (hasListener()) {
                    listener.onFinished();
                }
            }
        } else if (action == 912354) {
            if (Activity.RESULT_OK == resultCode) {
                unwatchOffer();
            } else {
                if (hasListener()) {
                    listener.onFinished();
                }
            }
        } else {
            // Any other ActionId value throws, so only the two ids that startAction passes may
            // arrive here.
            throw new RuntimeException("Unrecognized Action for ObserveOfferAction. It must either WATCH or UNWATCH");
        }
    }

    final void showError(Exception e, String msg) {
        new StringBuilder().append(e.getClass().getSimpleName()).append(" ").append(msg);
        // An AllegroApiException shows the wrapper's user message when it has one, and the default
        // error otherwise.
        if (e instanceof AllegroApiException) {
            ApiErrorWrapper wrapper = new ApiErrorWrapper((AllegroApiException) e);
            String message = wrapper.getUserMessage();
            if (message != null) {
                new DialogHelper(activity, handler).showOkDialog(activity.getString(StringRes.dialogTitle), message);
            } else {
                new DialogHelper(activity, handler).showDefaultError();
            }
        } else if (e instanceof ServerException) {
            // IO failures get the default warning and other server errors the default error;
            // exception types other than these two show nothing.
            if (((ServerException) e).isIOException()) {
                new DialogHelper(activity, handler).showDefaultWarning();
            } else {
                new DialogHelper(activity, handler).showDefaultError();
            }
        }
        // Reset after every error so the next watch or unwatch request can run, and then the
        // listener is told.
        running = false;
        if (hasListener()) {
            listener.onFinished();
        }
    }

    final boolean hasListener() {
        return listener != null;
    }
}
