/*
 * Inflates an offer summary and fills it from a PaymentOfferItem: a title, a variant line shown
 * only when a variant exists, a per-item price line and a total. The layout is inflated in init,
 * which runs during construction, so bind can find the child views at any later time.
 */
package pl.ixdavia.payment.section.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;

import cz.aukro.R;

import pl.ixdavia.android.buyers.offers.VariantNameFormatter;
import pl.ixdavia.android.common.base.PriceFormatter;
import pl.ixdavia.api.model.Variant;

public class OfferInfoView extends SectionComponentView {

    private PaymentOfferItem offerInfo;

    public OfferInfoView(Context context) {
        super(context);
    }

    public OfferInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void bind(PaymentOfferItem offerinfo) {
        this.offerInfo = offerinfo;
        // The context field is set by the superclass before init runs.
        Context context = this.context;
        TextView title = (TextView) findViewById(R.id.offerTitle);
        TextView variant = (TextView) findViewById(R.id.variant);
        TextView pricePerItem = (TextView) findViewById(R.id.pricePerItem);
        TextView totalPrice = (TextView) findViewById(R.id.totalPrice);

        title.setText(offerInfo.getName());

        Variant variantItem = offerInfo.getVariant();
        if (variantItem != null) {
            VariantNameFormatter formatter = new VariantNameFormatter(getResources());
            variant.setText(formatter.formatVariantName(variantItem));
            variant.setVisibility(VISIBLE);
        } else {
            variant.setVisibility(GONE);
        }

        // With quantity 3 and price 10.0, the per-item line reads "3 x" followed by the formatted
        // 10.0 and the per-piece text, and the total shows the formatted 30.0.
        int quantity = offerInfo.getQuantity();
        double price = offerInfo.getPrice();

        // Throws NullPointerException if the context field was never set.
        Preconditions.checkNotNull(context);
        pricePerItem.setText(
                Joiner.on(" ").join(
                        quantity,
                        "x",
                        PriceFormatter.formatWithCurrency(price),
                        context.getString(R.string.perPiece)
                )
        );

        // The total is price times quantity, computed as a double before formatting.
        totalPrice.setText(PriceFormatter.formatWithCurrency(offerInfo.getPrice() * offerInfo.getQuantity()));

    }

    @Override
    protected final void init() {
        super.init();
        inflate(context, R.layout.payment_form_offer_info, this);
        int padding = (int) getResources().getDimension(R.dimen.ui_default_margin_half);
        // The left padding is three default margins, to indent the summary; the other sides use
        // half a margin.
        int leftPadding = (int) getResources().getDimension(R.dimen.ui_default_margin) * 3;
        setPadding(leftPadding, padding, padding, padding);
    }
}
