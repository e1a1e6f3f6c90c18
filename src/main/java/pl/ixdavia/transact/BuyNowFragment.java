/*
 * Shows the offer name, buy-now price, seller and optional thumbnail from BuyNowHost, and opens
 * BuyNowDialogActivity from the button with the screen's URI, offer data, shipment options and any
 * values kept from an earlier dialog. When the dialog reports items bought, BuyNowResultActivity
 * opens with that count added to the URI. Whenever the result screen returns, this screen's
 * activity finishes too.
 */
package pl.ixdavia.transact;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cz.aukro.R;

import pl.ixdavia.Allegro;

/**
 * The buy-now screen's content: the offer, its price and seller, and the button that opens the
 * buy-now dialog. After a purchase the result screen opens, and when it closes so does this one.
 */
public class BuyNowFragment extends Fragment implements View.OnClickListener {

    /**
     * Separate codes let onActivityResult tell the dialog's answer from the result screen's.
     */
    static final int REQUEST_BUY_NOW = 3;
    static final int REQUEST_RESULT = 4;

    Activity mActivity;
    /**
     * Extras from a dialog that did not end with OK, handed to the next dialog.
     */
    private Bundle typed = new Bundle();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BuyNowHost host = (BuyNowHost) mActivity;
        View view = inflater.inflate(R.layout.transact_fragment, container, false);
        ((TextView) view.findViewById(R.id.name)).setText(host.getOfferName());
        ((TextView) view.findViewById(R.id.price)).setText(
                Allegro.siteSettings.formatPrice(host.getBuyNowPrice()) + " " + Allegro.siteSettings.getCurrency());
        ((TextView) view.findViewById(R.id.info)).setText(getString(R.string.seller) + ": " + host.getSellerName());
        // Without a thumbnail the image view keeps what the layout gives it.
        if (host.getThumbnail() != null) {
            ((ImageView) view.findViewById(R.id.thumbnail)).setImageBitmap(host.getThumbnail().getBitmap());
        }
        Button action = (Button) view.findViewById(R.id.transactButton);
        action.setText(R.string.buyNow);
        action.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        BuyNowHost host = (BuyNowHost) mActivity;
        Intent intent = new Intent(mActivity, BuyNowDialogActivity.class);
        intent.setData(mActivity.getIntent().getData());
        intent.putExtra("offerName", host.getOfferName());
        intent.putExtra("thumbnail", host.getThumbnail());
        intent.putExtra("shipmentOptions", host.getShipmentOptions());
        // Put last, so kept extras with the same keys override the values set just above.
        intent.putExtras(typed);
        startActivityForResult(intent, REQUEST_BUY_NOW);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked first and regardless of result code, so closing the result screen in any way
        // closes this one.
        if (requestCode == REQUEST_RESULT) {
            mActivity.finish();
        } else if (requestCode == REQUEST_BUY_NOW && resultCode == Activity.RESULT_OK) {
            // An OK without data or with zero items opens nothing and keeps earlier typed values;
            // itemsBought 2 opens the result screen for 2 items.
            int itemsBought = data == null ? 0 : data.getIntExtra("itemsBought", 0);
            if (itemsBought > 0) {
                showResult(itemsBought);
            }
        } else if (requestCode == REQUEST_BUY_NOW && data != null && data.getExtras() != null) {
            typed = data.getExtras();
        }
    }

    private void showResult(int itemsBought) {
        BuyNowHost host = (BuyNowHost) mActivity;
        Uri source = mActivity.getIntent().getData();
        // Copies the screen's URI with authority "buyNowResult" and the count added as a query
        // parameter, e.g. itemsBought=2; path and the other parameters stay.
        Uri uri = source.buildUpon().authority("buyNowResult")
                .appendQueryParameter("itemsBought", String.valueOf(itemsBought)).build();
        Intent intent = new Intent(mActivity, BuyNowResultActivity.class);
        intent.setData(uri);
        intent.putExtra("offerName", host.getOfferName());
        intent.putExtra("thumbnail", host.getThumbnail());
        startActivityForResult(intent, REQUEST_RESULT);
    }
}
