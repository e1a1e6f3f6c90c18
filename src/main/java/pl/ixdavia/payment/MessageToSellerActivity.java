/*
 * Shows the message-to-seller screen, taking the message text from the "message" extra when the
 * intent's data has the authority "messageToSeller". The text is held in a field and handed out
 * through MessageToSellerProvider.
 */
package pl.ixdavia.payment;

import android.content.Intent;
import android.net.Uri;

import pl.ixdavia.android.common.base.module.activity.BaseOverlayActivity;

public class MessageToSellerActivity extends BaseOverlayActivity implements MessageToSellerProvider {

    private String messageToSeller;

    @Override
    protected final String getSource() {
        return "/PaymentMessageToSeller";
    }

    @Override
    protected final void loadInitialState() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            // For any other data, or none, no fragment is placed and getMessageToSeller returns
            // null.
            if ("messageToSeller".equals(data.getAuthority())) {
                messageToSeller = intent.getStringExtra("message");
                replaceFragment(new MessageToSellerFragment());
            }
        }
    }

    @Override
    public final String getMessageToSeller() {
        return messageToSeller;
    }
}
