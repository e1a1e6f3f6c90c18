package pl.ixdavia.android.buyers.offers.dialog;

final class CancelResultRunnable implements Runnable {

    final ApiErrorHandler errorHandler;

    CancelResultRunnable(ApiErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public final void run() {
        // Custom result code handed back to the calling activity.
        this.errorHandler.activity.setResult(22034);
        // Finishing straight after setResult() delivers that code to the caller.
        this.errorHandler.activity.finish();
    }
}
