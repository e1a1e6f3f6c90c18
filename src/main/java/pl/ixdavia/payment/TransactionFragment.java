package pl.ixdavia.payment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;

import cz.aukro.R;

import pl.ixdavia.Allegro;
import pl.ixdavia.comm.webapi.PayLinkParam;
import pl.ixdavia.comm.webapi.PayLinks;

/**
 * The payment operator's page for a transaction: the offer and the total shown above it, the page
 * opened from the pay links (their parameters posted or added to the address). Reaching the success
 * address closes the screen as paid, the failure address as not paid.
 */
public class TransactionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PaymentDataProvider data = (PaymentDataProvider) getActivity();
        View view = inflater.inflate(R.layout.payment_transaction_fragment, container, false);
        ((TextView) view.findViewById(R.id.name)).setText(data.getOfferName());
        ((TextView) view.findViewById(R.id.totalCost)).setText(
                Allegro.siteSettings.formatPrice(data.getTotalCost()) + " " + Allegro.siteSettings.getCurrency());
        WebView web = (WebView) view.findViewById(R.id.paymentWebView);
        web.getSettings().setJavaScriptEnabled(true);
        PayLinks links = data.getPayLinks();
        if (links != null) {
            web.setWebViewClient(new PayLinksClient(getActivity(), links));
            String query = query(links);
            if ("POST".equalsIgnoreCase(links.getMethod())) {
                web.postUrl(links.getUrl(), query.getBytes(StandardCharsets.UTF_8));
            } else {
                web.loadUrl(query.isEmpty() ? links.getUrl() : links.getUrl() + "?" + query);
            }
        }
        return view;
    }

    static String query(PayLinks links) {
        StringBuilder query = new StringBuilder();
        for (Object o : links.getParams()) {
            PayLinkParam param = (PayLinkParam) o;
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(Uri.encode(param.getKey())).append('=').append(Uri.encode(param.getValue()));
        }
        return query.toString();
    }

    /** Ends the screen when the page reaches the success or the failure address. */
    static class PayLinksClient extends WebViewClient {

        private final Activity activity;
        private final PayLinks links;

        PayLinksClient(Activity activity, PayLinks links) {
            this.activity = activity;
            this.links = links;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return finishOn(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
            finishOn(url);
        }

        boolean finishOn(String url) {
            if (url == null || activity.isFinishing()) {
                return false;
            }
            if (links.getSuccessUrl() != null && url.startsWith(links.getSuccessUrl())) {
                returned(true);
            } else if (links.getFailUrl() != null && url.startsWith(links.getFailUrl())) {
                returned(false);
            } else {
                return false;
            }
            return true;
        }

        /** Back from the page: the screen closes as paid or not paid. */
        void returned(boolean paid) {
            activity.setResult(paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
}
