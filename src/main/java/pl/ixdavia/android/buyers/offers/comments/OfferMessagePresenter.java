/*
 * Lets a buyer send a question about one offer. show opens AskSellerQuestionDialog with the offer
 * id, the dialog calls sendMessage with the typed text, and this object sends it through the API
 * client and reports the result. Success shows a toast, and every failure path shows a dialog from
 * DialogHelper on the given activity.
 */
package pl.ixdavia.android.buyers.offers.comments;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.buyers.offers.StringRes;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.android.common.base.util.ApiErrorWrapper;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.input.SendOfferMessageInput;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.method.SendOfferMessageMethod;

public class OfferMessagePresenter implements OnMessageSubmitListener, SuccessCallback {
    private static final String TAG = OfferMessagePresenter.class.getSimpleName();

    private final ApiClient requestExecutor;
    private final Activity activity;
    private final String offerId;

    public OfferMessagePresenter(Activity activity, String offerId) {
        // The public constructor builds the API client from the application context.
        this(activity, offerId, new ApiClientFactory().createApiClient(
                activity.getApplicationContext()));
    }

    private OfferMessagePresenter(Activity activity, String offerId, ApiClient requestExecutor) {
        this.activity = activity;
        this.offerId = offerId;
        this.requestExecutor = requestExecutor;
    }

    public final void show() {
        final Bundle bundle = new Bundle();
        // The dialog reads the id under this same key in its onCreate.
        bundle.putString("item_id", this.offerId);
        AskSellerQuestionDialog askSellerQuestionDialog = new AskSellerQuestionDialog();
        // The listener lives only on this dialog instance and is not in the bundle.
        askSellerQuestionDialog.setListener(this);
        askSellerQuestionDialog.setArguments(bundle);
        askSellerQuestionDialog.show(activity.getFragmentManager(), AskSellerQuestionDialog.TAG);
    }

    @Override
    public final void sendMessage(final String body) {
        final SendOfferMessageMethod method = new SendOfferMessageMethod();
        // The request carries the offer id, the message text and a fixed true flag. Its result
        // returns to onSuccess or to one of the error callbacks.
        method.setInput(new SendOfferMessageInput(offerId, body, true));
        method.setCallback(this);
        requestExecutor.execute(method);
    }

    @Override
    public final void onSuccess(Object result) {
        Toast.makeText(activity, StringRes.MESSAGE_APPROVED, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onServerError(final ServerException exception) {
        // Network I/O failures get the default warning; every other server error gets the default
        // error dialog.
        if(exception.isIOException()) {
            new DialogHelper(activity).showDefaultWarning();
        } else {
            new DialogHelper(activity).showDefaultError();
        }
    }

    @Override
    public final void onApiError(final AllegroApiException exception) {
        // A readable message from the API error is shown under the short error title; without one,
        // the default error dialog is used.
        final String error = new ApiErrorWrapper(exception).getUserMessage();
        if (error != null) {
            new DialogHelper(activity).showOkDialog(activity.getString(StringRes.ERROR_SHORT), error);
        } else {
            new DialogHelper(activity).showDefaultError();
        }
    }
}
