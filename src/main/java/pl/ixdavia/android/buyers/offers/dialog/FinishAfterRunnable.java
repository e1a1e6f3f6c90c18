/*
 * Runs the handler's onFailure action, then finishes the handler's activity only when its
 * finishOnError flag is set.
 */
package pl.ixdavia.android.buyers.offers.dialog;

final class FinishAfterRunnable implements Runnable {

    final ApiErrorHandler errorHandler;

    FinishAfterRunnable(ApiErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public final void run() {
        errorHandler.onFailure.run();

        if (errorHandler.finishOnError) {
            errorHandler.activity.finish();
        }
    }
}
