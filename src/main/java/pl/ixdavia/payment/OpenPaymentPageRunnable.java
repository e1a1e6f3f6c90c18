package pl.ixdavia.payment;

import android.webkit.WebView;

import cz.aukro.R;

import pl.ixdavia.comm.webapi.PayLinks;

/**
 * Opens the payment page of the links in the checkout's web view, posting or appending their
 * parameters as the method says. Back at the page's success or failure address the screen shows
 * its summary, saying the order is not paid after a failure.
 */
final class OpenPaymentPageRunnable implements Runnable {

    private final PaymentHDActivity activity;
    private final PayLinks links;

    OpenPaymentPageRunnable(PaymentHDActivity activity, PayLinks links) {
        this.activity = activity;
        this.links = links;
    }

    @Override
    public void run() {
        WebView webView = (WebView) activity.findViewById(R.id.paymentWebView);
        activity.webView = webView;
        webView.setWebViewClient(new TransactionFragment.PayLinksClient(activity, links) {
            @Override
            void returned(boolean paid) {
                activity.setProcessStep(4);
                activity.processStep = ProcessStep.SUMMARY;
                activity.showSummary(!paid);
            }
        });
        String parameters = PaymentUtils.parseParameters(links.getParams());
        if ("POST".equalsIgnoreCase(links.getMethod())) {
            webView.postUrl(links.getUrl(), parameters.getBytes());
        } else {
            webView.loadUrl(parameters.length() == 0 ? links.getUrl() : links.getUrl() + "?" + parameters);
        }
    }
}
