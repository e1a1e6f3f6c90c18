/*
 * A dialog suggesting a linked-account payment method. Its title, content layout and two buttons
 * come from a DialogBuilder that getIntent supplies when the caller gave none. The method's name
 * and icon URL must arrive as intent extras and are shown in the content layout.
 */
package pl.ixdavia.payment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Preconditions;
import com.squareup.picasso.Picasso;

import cz.aukro.R;

import pl.ixdavia.android.buyers.common.ui.dialog.AllegroDialog;
import pl.ixdavia.android.buyers.common.ui.dialog.ButtonStyle;
import pl.ixdavia.android.buyers.common.ui.dialog.DialogBuilder;

public class PexSuggestionDialog extends AllegroDialog {

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();

        // Builds the default builder only when the intent lacks one, so a caller-supplied builder
        // is kept and later calls reuse the stored one. The first button, styled ORANGE, carries
        // CardPaymentStep(1); the second carries CardPaymentStep(0).
        if (!intent.hasExtra("builder")) {
            DialogBuilder builder = new DialogBuilder();
            builder.setTitle(getString(R.string.pexSuggestionTitle));
            builder.setContentLayoutId(R.layout.payment_pex_method_suggestion);
            builder.setFirstButton(getString(R.string.pexSuggestionYesAnswer), new CardPaymentStep(1), ButtonStyle.ORANGE);
            builder.setSecondButton(getString(R.string.pexSuggestionNoAnswer), new CardPaymentStep(0));
            intent.putExtra("builder", builder);
        }

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // Both extras are required; checkArgument throws IllegalArgumentException before any view
        // is touched.
        Preconditions.checkArgument(intent.hasExtra("pex_name"), "Pex name is required - intent extra 'pex_name'");
        Preconditions.checkArgument(intent.hasExtra("pex_icon_url"), "Pex icon url is required - intent extra 'pex_icon_url'");

        // The name and icon views are looked up after super.onCreate, which is expected to have
        // set up the content layout with these ids.
        TextView paymentMethodName = (TextView) findViewById(R.id.payment_name);
        paymentMethodName.setText(intent.getStringExtra("pex_name"));

        // Picasso loads the icon URL asynchronously into the image view.
        Picasso.with(this).load(intent.getStringExtra("pex_icon_url")).into((ImageView) findViewById(R.id.payment_icon));
    }
}
