/*
 * Shows the offer's name, current price with currency and bid count, read from the host activity
 * through ActivityHost, and opens BidDialogActivity from the button. Extras returned by a dialog
 * that did not end with OK are kept and passed into the next dialog, so typed values survive; an
 * OK result finishes the host.
 */
package pl.ixdavia.transact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cz.aukro.R;

import pl.ixdavia.Allegro;

/**
 * The bid screen's content: the offer and its current price, and the button that opens the bid
 * dialog. A cancelled dialog's typed values are kept and handed to it again; a finished bid closes
 * the screen.
 */
public class BidFragment extends Fragment implements View.OnClickListener {

    /**
     * Request code that onActivityResult checks to pick out the dialog's answer.
     */
    static final int REQUEST_BID = 2;

    /**
     * Set in onAttach; the host must implement ActivityHost, or the casts in onCreateView and
     * onClick throw.
     */
    Activity mActivity;
    /**
     * Starts empty, so the first dialog gets only the URI and offer name.
     */
    private Bundle typed = new Bundle();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActivityHost host = (ActivityHost) mActivity;
        View view = inflater.inflate(R.layout.transact_fragment, container, false);
        ((TextView) view.findViewById(R.id.name)).setText(host.getOfferName());
        ((TextView) view.findViewById(R.id.price)).setText(
                Allegro.siteSettings.formatPrice(host.getBidPrice()) + " " + Allegro.siteSettings.getCurrency());
        ((TextView) view.findViewById(R.id.info)).setText(getString(R.string.bidCount) + ": " + host.getBidCount());
        Button action = (Button) view.findViewById(R.id.transactButton);
        action.setText(R.string.bid);
        action.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        ActivityHost host = (ActivityHost) mActivity;
        Intent intent = new Intent(mActivity, BidDialogActivity.class);
        // The dialog works on the same URI as this screen.
        intent.setData(mActivity.getIntent().getData());
        intent.putExtra("offerName", host.getOfferName());
        // Added after offerName, so a kept extra with that key would replace it.
        intent.putExtras(typed);
        startActivityForResult(intent, REQUEST_BID);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_BID) {
            return;
        }
        // Any other answer that carries extras replaces the kept values; one without extras leaves
        // the previous ones.
        if (resultCode == Activity.RESULT_OK) {
            mActivity.finish();
        } else if (data != null && data.getExtras() != null) {
            typed = data.getExtras();
        }
    }
}
