/*
 * Runs one add or remove watched-list API call for a single offer and turns the outcome into
 * feedback. addToWatched and removeFromWatched send a one-element id array together with a
 * callback that holds this task; the callbacks read its fields and call its package-private
 * helpers to update the indicator, show dialogs and report to the listener.
 */
package pl.ixdavia.android.buyers.listings.offers.watched;

import android.app.Activity;
import android.os.Handler;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.buyers.listings.ListingResourceIds;
import pl.ixdavia.api.input.AddOfferToWatchedInput;
import pl.ixdavia.api.input.DeleteOfferFromWatchedInput;
import pl.ixdavia.api.method.AddOfferToWatchedMethod;
import pl.ixdavia.api.method.ApiExecutor;
import pl.ixdavia.api.method.DeleteOfferFromWatchedMethod;

public class WatchOfferTask {
    static final String TAG = WatchOfferTask.class.getSimpleName();
    final String offerId;
    final Activity activity;
    final Handler handler;
    private final ApiExecutor api;
    private final WatchIndicator indicator;
    /**
     * Must be set through setListener before a success response arrives, since notifyListener
     * calls it without a null check.
     */
    private WatchResultListener listener;

    public WatchOfferTask(ApiExecutor api, String offerId, Activity activity, Handler handler, WatchIndicator indicator) {
        this.api = api;
        this.offerId = offerId;
        this.activity = activity;
        this.handler = handler;
        this.indicator = indicator;
    }

    public final void addToWatched() {
        AddOfferToWatchedMethod watchOfferMethod = new AddOfferToWatchedMethod();
        // Only this offer's id is sent, and the callback ignores result entries for any other id.
        watchOfferMethod.setInput(new AddOfferToWatchedInput(new String[]{this.offerId}));
        watchOfferMethod.setCallback(new AddWatchCallback(this));
        this.api.execute(watchOfferMethod);
    }

    public final void setListener(WatchResultListener listener) {
        this.listener = listener;
    }

    public final void removeFromWatched() {
        DeleteOfferFromWatchedMethod removeOfferMethod = new DeleteOfferFromWatchedMethod();
        removeOfferMethod.setInput(new DeleteOfferFromWatchedInput(new String[]{this.offerId}));
        removeOfferMethod.setCallback(new RemoveWatchCallback(this));
        this.api.execute(removeOfferMethod);
    }

    final void showError() {
        (new DialogHelper(this.activity, this.handler)).showDefaultError();
    }

    /**
     * The dialog title comes from resources, and the given text becomes the body.
     */
    final void showMessage(final String message) {
        (new DialogHelper(this.activity, this.handler)).showOkDialog(this.activity.getString(ListingResourceIds.MESSAGE_DIALOG_TITLE), message);
    }

    final void notifyListener(final int action) {
        this.listener.onWatchResult(this.offerId, action);
    }

    /**
     * The indicator may be null, as it is for context-menu requests; the change is then reported
     * only by dialogs and the listener.
     */
    final void showUnwatched() {
        if(this.indicator != null) {
            this.indicator.showUnwatched();
        }

    }

    final void showWatched() {
        if(this.indicator != null) {
            this.indicator.showWatched();
        }

    }
}
