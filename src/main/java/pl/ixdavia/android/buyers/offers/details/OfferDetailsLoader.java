/*
 * Loads one offer's details, then its seller, and hands both to an OfferDetailsListener. load
 * sends an OfferDetailsMethod with this object as callback; onSuccess passes the result to
 * onDetailsLoaded, which calls showDetails and then loadSeller, whose answer goes to a
 * UserCallback. The loading flag blocks a second load until a result or an error clears it. Errors
 * show a DialogHelper dialog whose action asks the listener to retry, so the activity must be set
 * when an error arrives.
 */
package pl.ixdavia.android.buyers.offers.details;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.buyers.offers.StringRes;
import pl.ixdavia.android.buyers.offers.helpers.OfferUtils;
import pl.ixdavia.android.common.base.util.ApiErrorWrapper;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.input.OfferDetailsInput;
import pl.ixdavia.api.input.UserInput;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.method.OfferDetailsMethod;
import pl.ixdavia.api.method.UserMethod;
import pl.ixdavia.api.model.OfferDetails;

public class OfferDetailsLoader implements SuccessCallback {
    static final String TAG = OfferDetailsLoader.class.getSimpleName();

    final Handler handler;

    OfferDetailsListener listener;

    private final ApiClient apiClient;
    private final String offerId;
    /**
     * True from load until showDetails or an error handler resets it; isRunning reports it.
     */
    boolean loading;

    private final String referrer;
    /**
     * Package-visible so that CancelListener and UserCallback can reach it; setActivity replaces
     * it.
     */
    FragmentActivity activity;
    /**
     * Last details shown, kept to carry the buy-now data over when a later response says the offer
     * has expired.
     */
    private OfferDetails details;

    @Override
    public void onSuccess(final Object result) {
        onDetailsLoaded((OfferDetails) result);
    }

    public OfferDetailsLoader(
        final FragmentActivity activity,
        final Handler handler,
        final ApiClient apiClient,
        final String offerId,
        final String recommendationId
    ) {
        this.activity = activity;
        this.handler = handler;
        this.apiClient = apiClient;
        this.offerId = offerId;
        // For example, recommendationId abc gives the referrer reco-abc, and null sends no
        // referrer.
        referrer = recommendationId == null ? null : "reco-" + recommendationId;
    }

    public final void setActivity(final FragmentActivity activity) {
        this.activity = activity;
    }

    public final boolean isRunning() {
        return loading;
    }

    public final void setListener(final OfferDetailsListener listener) {
        this.listener = listener;
    }

    protected final boolean hasListener() {
        return listener != null;
    }

    protected final OfferDetailsListener getListener() {
        return listener;
    }

    protected final String getOfferId() {
        return offerId;
    }

    public final void load() {
        // A call while a request is in flight is ignored, so repeated calls send only one request.
        if (loading) {
            return;
        }

        loading = true;

        OfferDetailsMethod method = new OfferDetailsMethod();
        OfferDetailsInput input = new OfferDetailsInput(offerId);
        input.setReferer(referrer);
        method.setInput(input);
        method.setCallback(this);
        apiClient.execute(method);
    }

    protected final void showDetails(final OfferDetails details) {
        loading = false;
        // keep the previous buy-now data when the offer has just expired
        if (!(this.details == null || OfferUtils.isExpired(this.details.getSecondsLeft())) && OfferUtils.isExpired(details.getSecondsLeft())) {
            details.getPrices().setBuyNowPrice(this.details.getPrices().getBuyNowPrice());
            details.setBuyNow(this.details.isBuyNow());
        }

        this.details = details;

        if (hasListener()) {
            listener.onDetailsReady(details);
        }
        // Tracking runs whether or not a listener is set.
        OfferUtils.trackOffer(activity, details);
    }

    public void onDetailsLoaded(final OfferDetails details) {
        showDetails(details);
        // The seller request starts only after the details are shown, and it needs the details to
        // carry a seller.
        loadSeller(details.getSeller().getId());
    }

    @Override
    public void onApiError(final AllegroApiException e) {
        loading = false;

        final ApiErrorWrapper errorWrapper = new ApiErrorWrapper(e);
        final String userMessage = errorWrapper.getUserMessage();
        // A user-facing message from the API gets its own titled dialog with retry, where
        // cancelling goes to CancelListener; otherwise the default error dialog with retry is
        // shown.
        if (userMessage != null) {
            new DialogHelper(activity, handler)
                .showDialogWithCancel(
                    activity.getString(StringRes.errorTitle), userMessage,
                    StringRes.retry, createRetryRunnable(), new CancelListener(this)
                );
        } else {
            new DialogHelper(activity, handler).showDefaultErrorWithAction(createRetryRunnable());
        }

        if (hasListener()) {
            listener.onLoadFailed();
        }
    }

    @Override
    public void onServerError(final ServerException e) {
        loading = false;

        // I/O failures show a warning and other server failures an error; both offer retry.
        if (e.isIOException()) {
            new DialogHelper(activity, handler).showDefaultWarningWithAction(createRetryRunnable());
        } else {
            new DialogHelper(activity, handler).showDefaultErrorWithAction(createRetryRunnable());
        }

        if (hasListener()) {
            listener.onLoadFailed();
        }
    }

    /**
     * Not guarded by loading, so each call sends a new request.
     */
    public final void loadSeller(final String id) {
        UserMethod method = new UserMethod();
        method.setInput(new UserInput(id));
        method.setCallback(new UserCallback(this));
        apiClient.execute(method);
    }

    /**
     * Each dialog gets a new runnable, which reads the listener only when run.
     */
    final Runnable createRetryRunnable() {
        return new ListenerRunnable(this);
    }
}
