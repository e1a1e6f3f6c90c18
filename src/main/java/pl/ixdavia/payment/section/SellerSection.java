/*
 * Collapsible section for one seller at checkout. The header shows the name, total cost and chosen
 * shipment; the body lists the seller's offers, a shipment method row and a message-to-seller
 * toggle. setSeller copies seller data into a Seller state object and rebuilds the body, which
 * ends collapsed. Header clicks toggle it, and expanding reports this section to the shared
 * listener as the selected seller. Shipment and message changes arrive through the listener
 * callbacks and are mirrored into both the state and the views, and saveState and restoreState
 * carry them across recreation.
 */
package pl.ixdavia.payment.section;

import android.app.Activity;
import android.view.View;

import cz.aukro.R;

import pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser;
import pl.ixdavia.api.model.PaymentFormOffer;
import pl.ixdavia.api.model.PaymentFormSeller;
import pl.ixdavia.payment.PaymentShipmentOption;
import pl.ixdavia.payment.checkout.Seller;
import pl.ixdavia.payment.checkout.SelectedVariant;
import pl.ixdavia.payment.section.callback.SellerClickCallback;
import pl.ixdavia.payment.section.callback.SellerListener;
import pl.ixdavia.payment.section.callback.PaymentClickCallback;
import pl.ixdavia.payment.section.callback.ValueListener;
import pl.ixdavia.payment.section.view.MessageToSellerView;
import pl.ixdavia.payment.section.view.OfferInfoView;
import pl.ixdavia.payment.section.view.PaymentOfferItem;
import pl.ixdavia.payment.section.view.SellerHeaderView;
import pl.ixdavia.payment.section.view.ShipmentMethodsView;

public final class SellerSection extends SectionWithHeader implements ValueListener, SellerListener {

    /**
     * Seller data filled by setSeller and the callbacks; it is read by saveState and by
     * getSellerState.
     */
    final Seller sellerState;
    MessageToSellerView messageToSellerView;

    /**
     * Shared listener that is told which section expanded and asked to scroll after an animated
     * collapse.
     */
    final SellersSectionListener sectionCallback;

    private SellerHeaderView sellerHeaderView;

    private ShipmentMethodsView shipmentMethodsView;
    private final Activity activity;

    /**
     * Offer and variant set by setOfferInfo. It takes effect only on the next setSeller.
     */
    private SelectedVariant selectedOffer;

    private final PaymentClickCallback shipmentActionListener;
    private final SellerClickCallback messageActionListener;

    public SellerSection(Activity activity, SellersSectionListener seller,
                         PaymentClickCallback shipmentActionListener,
                         SellerClickCallback messageActionListener) {
        super(activity);
        this.activity = activity;
        this.sectionCallback = seller;
        this.shipmentActionListener = shipmentActionListener;
        this.messageActionListener = messageActionListener;
        sellerState = new Seller();

        sellerHeaderView = new SellerHeaderView(this.activity);
        sellerHeaderView.setOnClickListener(new ExpandToggleListener(this));
        setExtraView(sellerHeaderView);

        getSectionView().setBackgroundResource(R.drawable.seller_section_bottom_bg);

        getSectionView().initLayout();

        // Side and bottom margins equal the default UI margin, with no top margin.
        int paddingOffset = (int) activity.getResources().getDimension(R.dimen.ui_default_margin);
        getSectionView().setMargins(paddingOffset, 0, paddingOffset, paddingOffset);
    }

    /**
     * Must run before onSellerSelected, updateExpandedState or saveState, since the shipment and
     * message views are created here. Each call removes the old body views and builds new ones.
     */
    public void setSeller(final pl.ixdavia.api.model.PaymentFormSeller paymentSeller) {
        sellerState.setId(paymentSeller.getId());
        sellerState.setCost(paymentSeller.getTotalCost());
        sellerState.setShipments(paymentSeller.getShipments());

        sellerHeaderView.setSellerName(paymentSeller.getName());
        sellerHeaderView.setCost(paymentSeller.getTotalCost());

        // remove old shit
        getSectionView().removeAllViews();

        addViewToSection(ViewCollapser.createDivider(activity));

        // offers
        final int color = activity.getResources().getColor(R.color.offer_info_background);
        final int margin = ViewCollapser.dipToPx(activity, 1);
        final int offerMargin = ViewCollapser.dipToPx(activity, 3);
        int count = 0;
        for (PaymentFormOffer offer : paymentSeller.getOffers()) {
            // Each offer's id is added to the state on every call.
            sellerState.addOfferId(offer.getId());
            final OfferInfoView offerView = new OfferInfoView(activity);

            PaymentOfferItem offerItem;
            // Only the offer whose id matches the selected variant's offer gets that variant;
            // every other offer is shown without one.
            if (selectedOffer != null && offer.getId().equals(selectedOffer.getOfferId())) {
                offerItem = new PaymentOfferItem(offer, selectedOffer.getVariant());
            } else {
                offerItem = new PaymentOfferItem(offer, null);
            }
            offerView.bind(offerItem);
            offerView.setBackgroundColor(color);
            addViewToSection(offerView);
            count++;
            // Every offer but the last gets no bottom margin. With three offers, the first two get
            // (3dp, 1dp, 3dp, 0) and the third gets (3dp, 1dp, 3dp, 1dp).
            if (count < paymentSeller.getOffers().size()) {
                offerView.setMargins(offerMargin, margin, offerMargin, 0);
            } else {
                offerView.setMargins(offerMargin, margin, offerMargin, margin);
            }
            addViewToSection(ViewCollapser.createDivider(activity));
        }

        shipmentMethodsView = new ShipmentMethodsView(activity);
        // One listener handles both the arrow and the whole shipment row.
        final SectionCloseListener shipmentClose = new SectionCloseListener(this, shipmentActionListener);
        shipmentMethodsView.setArrowClickListener(shipmentClose);
        shipmentMethodsView.setOnClickListener(shipmentClose);
        addViewToSection(shipmentMethodsView);

        addViewToSection(ViewCollapser.createDivider(activity));

        messageToSellerView = new MessageToSellerView(activity);
        messageToSellerView.setOnClickListener(new SectionActionListener(this, messageActionListener));
        messageToSellerView.setCheckedChangeListener(new MessageToSellerCheckListener(this));
        addViewToSection(messageToSellerView);

        // The new body always starts hidden without animation, so no scroll request is made.
        collapseSection(false);
    }

    public Seller getSellerState() {
        return sellerState;
    }

    @Override
    public void onSellerSelected(final PaymentShipmentOption shipment) {
        if (shipment == null) {
            sellerHeaderView.updateState(true, false);
        } else {
            sellerState.setShipment(shipment);
            shipmentMethodsView.showShipmentMethod(shipment);
            sellerHeaderView.setShipment(shipment);
            sellerHeaderView.updateState(false, false);
            shipmentMethodsView.setErrorVisible(false);
        }
    }

    @Override
    public void onValueChanged(final String value) {
        // The state is updated before the view, so saveState sees the new message.
        sellerState.setMessage(value);
        messageToSellerView.setMessageToSeller(value);
    }

    /**
     * With no shipment chosen, both header flags are set and the shipment row shows its error;
     * once one is chosen, all three are cleared.
     */
    public void updateExpandedState() {
        final boolean isEmpty = sellerState.getShipment() == null;
        sellerHeaderView.updateState(isEmpty, isEmpty);
        shipmentMethodsView.setErrorVisible(isEmpty);
    }

    /**
     * The animated path expands only a hidden body, so repeated calls do not restart it. The
     * header update and the selected-seller report happen on every call.
     */
    public void expandSection(boolean animated) {
        if (animated) {
            if (!isExpanded()) {
                ViewCollapser.expand(getSectionView());
            }
        } else {
            getSectionView().setVisibility(View.VISIBLE);
        }
        sellerHeaderView.expand();
        sectionCallback.setSelectedSeller(this);
    }

    /**
     * Only an animated collapse of a visible body attaches AnimationEndListener, so only that path
     * ends with a scroll request.
     */
    public void collapseSection(boolean animated) {
        if (animated) {
            if (isExpanded()) {
                ViewCollapser.collapse(getSectionView()).setAnimationListener(new AnimationEndListener(this));
            }
        } else {
            getSectionView().setVisibility(View.GONE);
        }
        sellerHeaderView.collapse();
    }

    /**
     * Expansion is read straight from the body view's visibility; no separate flag is kept.
     */
    public boolean isExpanded() {
        return getSectionView().getVisibility() == View.VISIBLE;
    }

    public void setOfferInfo(SelectedVariant offerInfo) {
        selectedOffer = offerInfo;
    }

    /**
     * Needs setSeller to have run, since the checkbox state is read from the message view.
     */
    public SellerState saveState() {
        final SellerState state = new SellerState();
        state.setExpanded(isExpanded());
        state.setDeliveryOption(sellerState.getShipment());
        state.setMessageToSeller(sellerState.getMessage());
        state.setSelected(messageToSellerView.isChecked());
        return state;
    }

    /**
     * A null state is ignored. Shipment and message are replayed through the same callbacks as
     * user input, so the views update too. Expansion is applied without animation, but expanding
     * still reports the selected seller.
     */
    public void restoreState(final SellerState state) {
        if (state != null) {
            if (state.getDeliveryOption() != null) {
                onSellerSelected(state.getDeliveryOption());
            }
            if (state.getMessageToSeller() != null) {
                onValueChanged(state.getMessageToSeller());
            }
            messageToSellerView.setChecked(state.isSelected());

            if (state.isExpanded()) {
                expandSection(false);
            } else {
                collapseSection(false);
            }
        }
    }
}
