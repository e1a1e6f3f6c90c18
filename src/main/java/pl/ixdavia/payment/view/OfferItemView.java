/*
 * Builds a horizontal row for one offer. An info view bound to the offer's name, unit price and
 * quantity takes the spare width, and a selection marker image sits at the right. The
 * package-private selected flag is written either through setSelected or directly by the click
 * handler. updateMarker must follow any change so the marker visibility and background match the
 * flag. Clicks go through OfferClickListener, which forwards each toggle to the given selection
 * listener.
 */
package pl.ixdavia.payment.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cz.aukro.R;

import pl.ixdavia.api.model.PaymentFormOffer;
import pl.ixdavia.payment.section.view.OfferInfoView;
import pl.ixdavia.payment.section.view.PaymentOfferItem;

public final class OfferItemView extends LinearLayout {
    final RelatedItemsView owner;
    boolean selected;
    private String offerId;
    private ImageView markerView;

    public OfferItemView(RelatedItemsView owner, Context context, PaymentFormOffer modelOffer,
                         OfferSelectionListener listener) {
        super(context);
        this.owner = owner;
        offerId = modelOffer.getId();
        setOrientation(HORIZONTAL);
        int margin = (int) getResources().getDimension(R.dimen.ui_default_margin);

        OfferInfoView offerInfoView = new OfferInfoView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT, 1);
        params.leftMargin = margin;
        offerInfoView.setLayoutParams(params);
        offerInfoView.setPadding(0, 0, 0, 0);
        offerInfoView.bind(new PaymentOfferItem(modelOffer.getName(), modelOffer.getUnitPrice(),
                modelOffer.getQuantity()));

        addView(offerInfoView);

        markerView = new ImageView(getContext());
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.rightMargin = margin;
        markerView.setLayoutParams(params);
        markerView.setImageResource(R.drawable.ui_selected_marker_green);
        addView(markerView);

        // Applies the unselected look at creation, since selected starts false.
        updateMarker();
        setOnClickListener(new OfferClickListener(this, owner, listener));
    }

    public final String getOfferId() {
        return offerId;
    }

    /**
     * Overrides View's own selection state with this row's flag, so callers read the value the
     * click handler toggles.
     */
    @Override
    public final boolean isSelected() {
        return selected;
    }

    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
        updateMarker();
    }

    final void updateMarker() {
        if (selected) {
            markerView.setVisibility(View.VISIBLE);
            setBackgroundResource(R.drawable.ls_categories_tree_selected_item);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so the info view's width does
            // not shift when selection changes.
            markerView.setVisibility(View.INVISIBLE);
            setBackgroundResource(R.drawable.ls_categories_tree_item);
        }
    }
}
