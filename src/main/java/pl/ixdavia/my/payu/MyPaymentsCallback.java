/*
 * Routes the outcome of the payments request built in MyPaymentsLoader.reload back to that loader:
 * success appends the results and signals a loaded page, and either error type only calls
 * notifyError.
 */
package pl.ixdavia.my.payu;

import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.MyPaymentsResults;

final class MyPaymentsCallback implements SuccessCallback {

    final MyPaymentsLoader loader;

    MyPaymentsCallback(MyPaymentsLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onSuccess(final Object result) {
        // Throws ClassCastException if the result is not a MyPaymentsResults.
        final MyPaymentsResults data = (MyPaymentsResults) result;
        loader.handleResults(data);
        loader.notifyPageLoaded(data);

        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append(" getPayments: ")
                .append(data.getPayments());

    }

    @Override
    public final void onServerError(ServerException e) {
        loader.notifyError();
    }

    @Override
    public final void onApiError(AllegroApiException e) {
        loader.notifyError();
    }
}
