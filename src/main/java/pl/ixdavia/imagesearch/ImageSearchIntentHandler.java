/*
 * Turns the result intent of a barcode scan into an action in the given activity. handleIntent
 * asks decodeIntent for a barcode and turns a non-null one into an offer search in
 * SearchOffersActivity. A QR code holding a URI is opened with a view intent instead. Other QR
 * text appears in a dialog offering an in-app or a platform search. The SearchResultAdapter made
 * in the constructor points back at this object and backs the dialog's in-app search button.
 */
package pl.ixdavia.imagesearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.URIParsedResult;
import pl.ixdavia.common.camera.ResultParser;

import cz.aukro.R;

import java.net.URLEncoder;

import pl.ixdavia.common.camera.BarcodeHelper;
import pl.ixdavia.common.camera.BarcodeTextException;
import pl.ixdavia.common.camera.intent.IntentResultParser;
import pl.ixdavia.common.camera.intent.ScanResult;
import pl.ixdavia.common.messages.MessageListener;
import pl.ixdavia.listing.SearchOffersActivity;

public final class ImageSearchIntentHandler {
    final Activity activity;
    private final MessageListener callback;

    public ImageSearchIntentHandler(final Activity activity) {
        this.activity = activity;
        // Passing this from the constructor is harmless here, because the adapter only stores the
        // reference.
        this.callback = new SearchResultAdapter(this);
    }

    /**
     * Returns true only when decodeIntent yields a barcode and a search is started. A QR code that
     * was opened, or shown in the dialog, returns false. When the barcode begins with the
     * R.string.code text, that prefix is stripped, so the prefix followed by 12345 searches for
     * 12345.
     */
    public final boolean handleIntent(Intent intent) {
        final String barcode = decodeIntent(intent);
        if (barcode != null) {
            final String key = activity.getString(R.string.code);
            searchOffers((barcode.startsWith(key) ? barcode.substring(key.length(), barcode.length()) : barcode));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Puts the URL-encoded query under q, with a trailing ampersand. For example, the query "a b"
     * gives ?q=a+b& on the barcodeSearch URI, which is set as the data of a SearchOffersActivity
     * intent.
     */
    public final void searchOffers(final String query) {
        final Intent intent = new Intent(activity, SearchOffersActivity.class);

        final StringBuilder data = new StringBuilder();
        data.append("pl.ixdavia://barcodeSearch")
                .append("?q")
                .append("=")
                .append(URLEncoder.encode(query))
                .append("&");
        intent.setData(Uri.parse(data.toString()));

        activity.startActivity(intent);
    }

    /**
     * A QR scan never yields a result here: URI content is opened with ACTION_VIEW, and any other
     * content is thrown so the catch block can show it. Other formats return whatever
     * BarcodeHelper.extractBarcode gives. Only BarcodeTextException is caught, and after it the
     * method returns null.
     */
    private String decodeIntent(Intent intent) {
        String result = null;
        try {

            final Activity thisActivity = activity;
            final ScanResult scanResult = IntentResultParser.parse(intent);
            if (scanResult.getFormatName().equals(BarcodeFormat.QR_CODE.toString())) {

                final String content4QR = scanResult.getContents();
                // Wraps the text in a ZXing Result with no raw bytes or points, so ZXing's parser
                // can classify the payload, for example as a URI.
                final ParsedResult qResult = ResultParser.parseResult(
                        new Result(content4QR, null, null, BarcodeFormat.QR_CODE)
                );
                if (qResult.getType() == ParsedResultType.URI) {
                    final Intent urlIntent = new Intent("android.intent.action.VIEW");
                    urlIntent.setData(Uri.parse(((URIParsedResult) qResult).getURI()));
                    thisActivity.startActivity(urlIntent);
                } else {
                    // Sends non-URI QR content into the catch block below, which offers the text
                    // to the user.
                    throw new BarcodeTextException(qResult.getDisplayResult());
                }

            } else {

                result = BarcodeHelper.extractBarcode(thisActivity, intent);

            }

        } catch (BarcodeTextException e) {
            MessageListener callback = this.callback;
            String content = e.getText();

            // The content goes into an editable field. The in-app button's listener is given the
            // field itself, so it can use edited text. The platform button's listener is given the
            // original content string.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setIcon(R.drawable.ui_ic_action_warning);
            builder.setTitle(R.string.unknownCodeTypeTitle);

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.unknown_code, null);

            EditText qrText = (EditText) view.findViewById(R.id.qrCodeContent);
            qrText.setText(content);

            Button searchAppButton = (Button) view.findViewById(R.id.searchUsingThisApp);
            Button searchPlatformButton = (Button) view.findViewById(R.id.searchUsingPlatform);

            if (callback != null) {
                StringBuilder buff = new StringBuilder();
                // The label is the searchUsingThisApp text, a space, and then the app name.
                buff.append(activity.getString(R.string.searchUsingThisApp))
                        .append(" ")
                        .append(activity.getString(R.string.appName));
                searchAppButton.setText(buff.toString());
                searchAppButton.setOnClickListener(new SearchTextClickListener(
                        this, callback, qrText));

                searchPlatformButton.setOnClickListener(new SearchIntentClickListener(
                        this, content));
            } else {
                searchAppButton.setVisibility(View.GONE);
            }

            builder.setView(view);
            // A neutral OK button wired to DismissDialogClickListener.
            builder.setNeutralButton(R.string.bs_ok,
                                     new DismissDialogClickListener(this));
            builder.show();
        }
        return result;
    }
}
