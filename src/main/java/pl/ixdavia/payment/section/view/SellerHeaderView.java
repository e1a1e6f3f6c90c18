/*
 * Horizontal seller header inflated from a layout, showing the seller name, a shipment label, a
 * cost and an expand arrow, plus indicators for missing information and errors. Two flags link the
 * methods: errorShown is set by updateState, and expanded is set by expand and collapse. The error
 * view appears only when an error is flagged and the header is collapsed, whichever of these
 * methods is called last. init calls updateState(true, false), so the header starts in the
 * "information needed" state.
 */
package pl.ixdavia.payment.section.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;

import cz.aukro.R;

import pl.ixdavia.android.common.base.PriceFormatter;
import pl.ixdavia.payment.PaymentFormUtils;
import pl.ixdavia.payment.PaymentShipmentOption;

public class SellerHeaderView extends LinearLayout {

    private TextView nameView;

    private TextView shipmentView;

    private TextView costView;

    private ImageButton expandButton;

    private View filledInfoView;

    private View errorLayout;

    private View errorView;

    /**
     * The latest error flag from updateState; expand and collapse use it to decide whether to
     * touch the error view.
     */
    private boolean errorShown;

    /**
     * Starts false, so the header counts as collapsed until expand is called.
     */
    private boolean expanded;

    public SellerHeaderView(Context context) {
        super(context);
        init();
    }

    public SellerHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater inflater = (LayoutInflater) getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.payment_seller_header, this, true);

        nameView = (TextView) findViewById(R.id.paymentSellerHeaderName);
        shipmentView = (TextView) findViewById(R.id.paymentSellerHeaderShipment);
        costView = (TextView) findViewById(R.id.paymentSellerHeaderCost);
        expandButton = (ImageButton) findViewById(R.id.paymentSellerHeaderShowMore);
        filledInfoView = findViewById(R.id.paymentSellerFilledInfo);
        errorLayout = findViewById(R.id.paymentSellerHeaderErrorLayout);
        errorView = findViewById(R.id.paymentSellerHeaderErrorView);

        int defaultMargin = (int) getResources().getDimension(R.dimen.ui_default_margin);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                                                         LayoutParams.WRAP_CONTENT);
        params.leftMargin = defaultMargin;
        params.rightMargin = defaultMargin;
        params.topMargin = defaultMargin;
        // The top and side margins use the default margin; the bottom margin is 0.
        params.bottomMargin = 0;
        setLayoutParams(params);
        updateState(true, false);
    }

    public final void setSellerName(String name) {
        Context context = getContext();
        Preconditions.checkNotNull(context);
        // Joins the localized prefix and the name with a space. Guava's Joiner throws
        // NullPointerException for a null name.
        nameView.setText(Joiner.on(" ").join(context.getString(R.string.boughtFromSeller), name));
    }

    /**
     * The option must not be null. Its name and cost are turned into the label by
     * PaymentFormUtils.formatLabel.
     */
    public final void setShipment(PaymentShipmentOption paymentShipmentOption) {
        String label = PaymentFormUtils.formatLabel(
                paymentShipmentOption.getName(),
                paymentShipmentOption.getCost()
        );
        shipmentView.setText(label);
    }

    public final void setCost(double cost) {
        costView.setText(PriceFormatter.formatWithCurrency(cost));
    }

    /**
     * Restores the collapsed background and arrow, and shows the error view again if an error is
     * flagged.
     */
    public final void collapse() {
        expanded = false;
        setBackgroundResource(R.drawable.ui_section_background);
        expandButton.setImageResource(R.drawable.ui_ic_action_next_item);
        if (errorShown) {
            errorView.setVisibility(VISIBLE);
        }
    }

    /**
     * While expanded, the error view is hidden even when an error is flagged.
     */
    public final void expand() {
        expanded = true;
        setBackgroundResource(R.drawable.seller_section_top_bg);
        expandButton.setImageResource(R.drawable.ic_action_expanded_item);
        if (errorShown) {
            errorView.setVisibility(GONE);
        }
    }

    /**
     * The shipment label shows only when no information is needed and no error occurred; otherwise
     * the error layout replaces it. For example, updateState(false, true) while expanded hides the
     * shipment, shows the error layout, sets the filled indicator and keeps the error view hidden
     * until collapse is called.
     */
    public final void updateState(boolean infoNeeded, boolean errorOccurred) {
        errorShown = errorOccurred;
        if (!infoNeeded && !errorOccurred) {
            shipmentView.setVisibility(VISIBLE);
            errorLayout.setVisibility(GONE);
        } else {
            shipmentView.setVisibility(GONE);
            errorLayout.setVisibility(VISIBLE);
        }
        if (infoNeeded) {
            filledInfoView.setBackgroundResource(R.drawable.payment_seller_not_filled);
        } else {
            filledInfoView.setBackgroundResource(R.drawable.payment_seller_filled);
        }
        if (errorOccurred && !expanded) {
            errorView.setVisibility(VISIBLE);
        } else {
            errorView.setVisibility(GONE);
        }
    }
}
