/*
 * On a long press, copies the account number to the clipboard under a labelled entry and shows a
 * short toast confirming it.
 */
package pl.ixdavia.android.buyers.offers.shipment;

import android.view.View;
import android.widget.Toast;

import pl.ixdavia.android.buyers.offers.StringRes;
import pl.ixdavia.android.buyers.offers.helpers.OfferUtils;

final class CopyAccountNumberListener implements View.OnLongClickListener {

    final ShipmentFragment fragment;
    private final String accountNumber;

    public CopyAccountNumberListener(ShipmentFragment fragment, String accountNumber) {
        this.fragment = fragment;
        this.accountNumber = accountNumber;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Uses the fragment's activity as context, so it relies on the fragment being attached
        // when the press happens.
        OfferUtils.copyToClipboard(fragment.getActivity(), accountNumber,
                fragment.getText(StringRes.account_number_clipboard_label));
        Toast.makeText(fragment.getActivity(), StringRes.account_number_copied,
                Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press.
        return true;
    }
}
