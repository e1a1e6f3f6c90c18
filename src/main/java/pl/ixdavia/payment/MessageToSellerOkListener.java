/*
 * Handles the OK button of MessageToSellerFragment. A message within the limit is returned to the
 * calling activity as its result; otherwise a toast reports the excess.
 */
package pl.ixdavia.payment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cz.aukro.R;

final class MessageToSellerOkListener implements View.OnClickListener {

    final MessageToSellerFragment owner;

    MessageToSellerOkListener(MessageToSellerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The allowed length is 250 characters. For example, 262 characters gives remaining -12,
        // so the toast reports 12 too many through the plural resource.
        int remaining = 250 - this.owner.messageInput.getText().length();
        if (remaining >= 0) {
            Intent data = new Intent();
            // PaymentActivityResultDispatcher reads this extra for request code 11.
            data.putExtra("messageToSeller", this.owner.messageInput.getText().toString());
            this.owner.activity.setResult(Activity.RESULT_OK, data);
            this.owner.activity.finish();
        } else {
            Toast.makeText(
                this.owner.activity,
                this.owner.getResources().getQuantityString(R.plurals.message_to_seller_message_too_long, -remaining,
                    -remaining), Toast.LENGTH_SHORT)
                .show();
        }
    }
}
