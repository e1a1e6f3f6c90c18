/*
 * Shows a buy-now outcome from BuyNowResultHost: the offer, the items bought times the unit price
 * with currency, the seller, and an info line ending in a clickable link. The button opens
 * PaymentHDActivity on the same URI under the "paymentHD" authority and closes this screen.
 */
package pl.ixdavia.transact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cz.aukro.R;

import pl.ixdavia.Allegro;
import pl.ixdavia.payment.PaymentHDActivity;

/**
 * The buy-now result: how many items of the offer were bought from whom and for how much, with the
 * link to the payment and shipment information; its button goes on to pay for them.
 */
public class BuyNowResultFragment extends Fragment implements View.OnClickListener {

    Activity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BuyNowResultHost host = (BuyNowResultHost) mActivity;
        View view = inflater.inflate(R.layout.transact_fragment, container, false);
        ((TextView) view.findViewById(R.id.name)).setText(host.getOfferName());
        ((TextView) view.findViewById(R.id.price)).setText(getString(R.string.itemsBought) + ": "
                + host.getItemsBought() + " x " + Allegro.siteSettings.formatPrice(host.getBuyNowPrice()) + " "
                + Allegro.siteSettings.getCurrency());
        // The thumbnail is optional; without one the image view is left as the layout has it.
        if (host.getThumbnail() != null) {
            ((ImageView) view.findViewById(R.id.thumbnail)).setImageBitmap(host.getThumbnail().getBitmap());
        }
        // The link text is appended last, so its span is placed by counting back from the end over
        // its last link.length() characters.
        SpannableStringBuilder info = new SpannableStringBuilder();
        String link = getString(R.string.mainServiceName);
        info.append(getString(R.string.seller)).append(": ").append(host.getSellerName()).append("\n")
            .append(getString(R.string.paymentAndShipmentInfo)).append(" ").append(link);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at either edge.
        info.setSpan(new BuyNowResultInfoSpan(this, ""), info.length() - link.length(), info.length(),
                     Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView infoView = (TextView) view.findViewById(R.id.info);
        infoView.setText(info);
        // Without LinkMovementMethod the TextView would not pass taps on to the clickable span.
        infoView.setMovementMethod(LinkMovementMethod.getInstance());
        Button action = (Button) view.findViewById(R.id.transactButton);
        action.setText(R.string.pay);
        action.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The items bought are paid in the one-screen checkout, from the same offer data.
        BuyNowResultHost host = (BuyNowResultHost) mActivity;
        Intent intent = new Intent(mActivity, PaymentHDActivity.class);
        // Only the authority changes; path and query parameters, including itemsBought, are kept.
        intent.setData(mActivity.getIntent().getData().buildUpon().authority("paymentHD").build());
        intent.putExtra("offerName", host.getOfferName());
        intent.putExtra("thumbnail", host.getThumbnail());
        startActivity(intent);
        // Finishing removes the result screen, so going back from the payment does not return to
        // it.
        mActivity.finish();
    }
}
