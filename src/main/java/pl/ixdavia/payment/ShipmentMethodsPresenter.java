/*
 * Builds the shipment method list for one seller and tracks the user's choice. renderSellers finds
 * the seller by id, sorts its prepaid and cash-on-delivery shipments by cost, and inflates one row
 * per shipment into three sections. Click listeners in this package read and write the
 * package-private fields. selectedShipment is the shared choice, selectedView is the highlighted
 * row, and generalDelivery supplies the pickup point lists. There are three row kinds: other
 * delivery with a typed cost, on-site pickup that opens a point chooser, and plain options that
 * report the choice at once through the SellerListener.
 */
package pl.ixdavia.payment;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.common.base.Objects;
import com.google.common.collect.Iterables;

import cz.aukro.R;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser;
import pl.ixdavia.android.common.base.DecimalInputFilter;
import pl.ixdavia.android.common.base.PriceFormatter;
import pl.ixdavia.android.common.base.resources.ResourcesConfigHolder;
import pl.ixdavia.api.model.Address;
import pl.ixdavia.api.model.GeneralDelivery;
import pl.ixdavia.api.model.PaymentFormSeller;
import pl.ixdavia.api.model.PaymentFormShipment;
import pl.ixdavia.api.model.PaymentFormShipments;
import pl.ixdavia.api.model.PickupPointShipment;
import pl.ixdavia.api.model.guava.PaymentFormShipmentPredicates;
import pl.ixdavia.payment.section.callback.SellerListener;
import pl.ixdavia.util.ErrorEditText;
import pl.ixdavia.util.predicate.ListUtils;

/**
 * Presents different kind of {@link PaymentFormShipment} and their {@link PaymentFormSeller}s. Using any of {@link PaymentFormSeller} can be loaded proper
 * type of {@link View} by calling {@link #renderSellers(List, String, View)} method.
 * 
 * Responsible for creating correct kind of shipment method({@link View}) for each {@link PaymentFormShipment}
 * 
 * @see SellerListener
 */
public final class ShipmentMethodsPresenter {

    /**
     * Serves as the context for inflating rows and dividers and for string resources.
     * PickupPointClickListener also uses it to start the chooser.
     */
    final Activity activity;

    /**
     * Set by renderSellers; ScrollToBottomRunnable scrolls it after a cost panel expands.
     */
    ScrollView scrollView;

    /**
     * The current choice shared with the click listeners; it may be null until the user picks.
     * isNotSelected compares rows with it by id.
     */
    PaymentShipmentOption selectedShipment;

    /**
     * The row currently highlighted. selectShipmentView restores its normal look before
     * highlighting another row.
     */
    private View selectedView;

    /**
     * Becomes true once any rendered shipment is a transfer and is never reset in this class, so
     * it stays true across later renders.
     */
    private boolean transferAvailable;

    final SellerListener listener;

    /**
     * Taken from the seller whose id matches. While it is null, renderSellers only clears the
     * three sections.
     */
    private PaymentFormShipments shipments;
    
    /**
     * Pickup point data of the matched seller. findSelectedPickupShipment reads its prepaid or
     * on-delivery lists, and PickupPointClickListener passes it to the chooser.
     */
    GeneralDelivery generalDelivery;

    /**
     * Passed to the pickup point chooser whenever it is not null.
     */
    Address selectedAddress;

    public ShipmentMethodsPresenter(final Activity activity, final PaymentShipmentOption selectedShipment, final Address selectedAddress, final SellerListener listener) {
        this.activity = activity;
        this.selectedShipment = selectedShipment;
        this.selectedAddress = selectedAddress;
        this.listener = listener;
        this.transferAvailable = false;
    }
    
    /**
     * Views are looked up in rootView on each call. The sections are cleared first so that a
     * repeated call does not stack rows. If several sellers share the id, the last one in the list
     * wins.
     */
    public void renderSellers(final List<PaymentFormSeller> sellers, final String selectedSellerId, final View rootView) {
        scrollView = (ScrollView) rootView.findViewById(R.id.container);
        
        final LinearLayout cashDownDelivery = (LinearLayout) rootView.findViewById(R.id.shipmentCashDown);
        final LinearLayout cashOnDeliveryDelivery = (LinearLayout) rootView.findViewById(R.id.shipmentCashOnDelivery);
        final LinearLayout otherDeliveryDelivery = (LinearLayout) rootView.findViewById(R.id.shipmentOtherDelivery);

        final TextView cashDownHeader = (TextView) rootView.findViewById(R.id.shipmentCashDownHeader);
        final TextView cashOnDeliveryHeader = (TextView) rootView.findViewById(R.id.shipmentCashOnDeliveryHeader);
        final TextView otherDeliveryHeader = (TextView) rootView.findViewById(R.id.shipmentOtherDeliveryHeader);

        cashDownDelivery.removeAllViews();
        cashOnDeliveryDelivery.removeAllViews();
        otherDeliveryDelivery.removeAllViews();

        for (final PaymentFormSeller seller : sellers) {
            if (seller.getId().equals(selectedSellerId)) {
                shipments = seller.getShipments();
                generalDelivery = seller.getGeneralDelivery();
            }
        }

        if (shipments != null) {
            List<PaymentFormShipment> cashDownRange = shipments.getInAdvance();
            ShipmentCostComparator comparator = new ShipmentCostComparator();
            // Collections.sort reorders the list the model returned itself. Other-delivery
            // shipments keep the model's order.
            Collections.sort(cashDownRange, comparator);
            // Prepaid rows carry PRE, cash-on-delivery rows carry POST, and other rows carry null.
            // Pickup and plain option clicks store this type with the choice.
            addShipmentViews(cashDownRange, cashDownDelivery, PickupPointShipment.PaymentType.PRE);
            
            List<PaymentFormShipment> cashOnDeliveryRange = shipments.getOnDelivery();
            Collections.sort(cashOnDeliveryRange, comparator);
            addShipmentViews(cashOnDeliveryRange, cashOnDeliveryDelivery, PickupPointShipment.PaymentType.POST);
            
            addShipmentViews(shipments.getOtherDelivery(), otherDeliveryDelivery, null);

            // hideIfEmpty hides an empty section and its header, and shows them again otherwise.
            hideIfEmpty(cashDownDelivery, cashDownHeader);
            hideIfEmpty(cashOnDeliveryDelivery, cashOnDeliveryHeader);
            hideIfEmpty(otherDeliveryDelivery, otherDeliveryHeader);
        }
    }



    /**
     * Only stores the value; it does not change which row is highlighted.
     */
    public void setSelectedShipment(final PaymentShipmentOption selectedShipment) {
        this.selectedShipment = selectedShipment;
    }
    
    public PaymentShipmentOption getSelectedShipment() {
        return selectedShipment;
    }
    
    public boolean isTransferAvailable() {
        return transferAvailable;
    }

    /**
     * A section counts as empty only when it has no children, so a single row keeps both the
     * section and its header visible.
     */
    private static void hideIfEmpty(final LinearLayout container, final TextView label) {
        if (container.getChildCount() == 0) {
            container.setVisibility(View.GONE);
            label.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            label.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates one row per shipment into section, wires the listeners for the row's kind, and
     * highlights the row that matches selectedShipment. It then sets the row's label and adds a
     * divider between rows. Example: three shipments give row, divider, row, divider, row, which
     * is five children.
     */
    private void addShipmentViews(final List<PaymentFormShipment> shipments, final LinearLayout section, final PickupPointShipment.PaymentType paymentType) {
        Iterator<PaymentFormShipment> it = shipments.iterator();
        final int size = shipments.size();
        int index = 0;
        while (it.hasNext()) {
            View sectionView;
            final PaymentFormShipment shipment = it.next();
            // Other delivery means no fixed cost and no on-site pickup; such rows use a layout
            // with a cost input.
            if (isOtherDelivery(shipment)) {
                sectionView = activity.getLayoutInflater().inflate(R.layout.shipment_method_other_deliver, null);
            } else {
                sectionView = activity.getLayoutInflater().inflate(R.layout.shipment_method, null);
            }
            
            if (isOtherDelivery(shipment)) {
                final View layout = sectionView.findViewById(R.id.shipmentLayout);
                final View shipmentCostView = sectionView.findViewById(R.id.shipmetnCostLayout);
                final ErrorEditText editDeliveryCost = (ErrorEditText) sectionView.findViewById(R.id.editOtherDeliveryCost);
                final TextView deliveryCurrency = (TextView) sectionView.findViewById(R.id.textCurrency);
                final Button applyButton = (Button) sectionView.findViewById(R.id.btnApplyDeliveryCost);
                
                // Tapping the header toggles the cost panel; the apply button commits the typed
                // cost.
                layout.setOnClickListener(new CostPanelToggleListener(this, shipmentCostView, shipment, sectionView));
               
                applyButton.setOnClickListener(new ApplyDeliveryCostListener(this, shipment, editDeliveryCost));
                
                deliveryCurrency.setText(ResourcesConfigHolder.getConfig().getCurrency().getDisplayName());
                // If this is the current choice, the row is highlighted, the field is prefilled
                // with the stored cost, and the header is clicked so the cost panel opens.
                if (!isNotSelected(shipment)) {
                    selectShipmentView(sectionView);
                    editDeliveryCost.setText(PriceFormatter.format(selectedShipment.getCost()));
                    
                    // performClick runs CostPanelToggleListener, which expands the panel and
                    // replaces selectedShipment with a new option for this same shipment. Because
                    // the ids already match, that listener does not highlight the row again.
                    layout.performClick();
                }
                
                // The filter and the watcher are attached after the prefill, so the prefilled text
                // does not pass through the watcher.
                editDeliveryCost.getText().setFilters(new InputFilter[] { new DecimalInputFilter() });
                editDeliveryCost.addTextChangedListener(new DeliveryCostTextWatcher(this, editDeliveryCost));
                
           
            } else if (shipment.onSitePickup()) {
                sectionView.setOnClickListener(new PickupPointClickListener(this, shipment, paymentType));
                
                final TextView textPickupAddress = (TextView) sectionView.findViewById(R.id.textPickupAddress);
                // The chosen point's address is shown only when the stored pickup info's shipment
                // is found in the pickup list for this section's payment type. A choice without
                // pickup info hides it.
                if (selectedShipment != null && findSelectedPickupShipment(selectedShipment.getPickupInfo(), paymentType) != null) {
                    textPickupAddress.setText(PaymentFormUtils.formatPickupAddress(selectedShipment.getPickupInfo().getPickupDetails().getPickupPointAddress()));
                    textPickupAddress.setVisibility(View.VISIBLE);
                } else {
                    textPickupAddress.setVisibility(View.GONE);
                }
                
                if (!isNotSelected(shipment)) {
                    selectShipmentView(sectionView);
                }
            } else {
                
                // Plain rows report the choice as soon as they are tapped.
                sectionView.setOnClickListener(new ShipmentOptionClickListener(this, sectionView, shipment, paymentType));
                if (!isNotSelected(shipment)) {
                    selectShipmentView(sectionView);
                }
            }

            final TextView deliveryNameText = (TextView) sectionView.findViewById(R.id.textDeliveryName);
            // A pickup row with a matching stored point is labelled with that point's shipment
            // cost and name. Otherwise the label is prefixed with the "from" string.
            if (shipment.onSitePickup()) {
                SpannableStringBuilder labelText = new SpannableStringBuilder();
                if (selectedShipment != null && findSelectedPickupShipment(selectedShipment.getPickupInfo(), paymentType) != null) {
                    // This second lookup uses the stored payment type rather than the section's.
                    // If it finds nothing, the row's own shipment is labelled instead.
                    PaymentFormShipment selectedPickup = findSelectedPickupShipment(selectedShipment.getPickupInfo(), selectedShipment.getPaymentType());
                    if (selectedPickup != null) {
                        labelText.append(buildShipmentLabel(selectedPickup));
                    } else {
                        labelText.append(buildShipmentLabel(shipment));
                    }
                } else {
                    labelText.append(activity.getResources().getString(R.string.from)).append(" ");
                    labelText.append(buildShipmentLabel(shipment));
                }
                deliveryNameText.setText(labelText);
            } else {
                deliveryNameText.setText(buildShipmentLabel(shipment));
            }
            // Any transfer shipment in any section turns the flag on.
            if (shipment.isTransfer()) {
                transferAvailable = true;
            }
            section.addView(sectionView);
            // Dividers go only between rows: with size 3, they follow rows 1 and 2 but not row 3.
            if (++index < size) {
                section.addView(ViewCollapser.createDivider(activity));
            }
        }
    }

    /**
     * Restores the previous row's background and marker, then marks sectionView as selected. The
     * previous row's cost panel is also hidden when selectedShipment, read at call time, has an
     * unknown cost and is not self pickup. The click listeners call this before replacing
     * selectedShipment, so that check then describes the row being left.
     */
    void selectShipmentView(final View sectionView) {
        if (selectedView != null) {
            selectedView.setBackgroundResource(R.drawable.ls_categories_tree_item);
            selectedView.findViewById(R.id.deliveryMarker).setVisibility(View.INVISIBLE);
            if (selectedShipment != null && selectedShipment.hasUnknownCost() && !selectedShipment.isSelfPickup()) {
                selectedView.findViewById(R.id.shipmetnCostLayout).setVisibility(View.GONE);
            }
        }
        sectionView.setBackgroundResource(R.drawable.ls_categories_tree_selected_item);
        sectionView.findViewById(R.id.deliveryMarker).setVisibility(View.VISIBLE);
        selectedView = sectionView;
    }

    /**
     * Returns true when nothing is chosen or the ids differ. Objects.equal treats two null ids as
     * equal.
     */
    boolean isNotSelected(final PaymentFormShipment shipment) {
        return selectedShipment == null || !Objects.equal(selectedShipment.getId(), shipment.getId());
    }

    /**
     * Example: a non-negative cost gives the formatted price with currency, then " - " and the
     * name, with the part before the first '-' in bold. A null or negative cost gives just the
     * name with no bold.
     */
    private SpannableStringBuilder buildShipmentLabel(final PaymentFormShipment shipment) {
        final String name = shipment.getName();
        
        SpannableStringBuilder label  = new SpannableStringBuilder();
        if (shipment.getCost() != null && shipment.getCost() >= 0) {
            label.append(PriceFormatter.formatWithCurrency(shipment.getCost()));
            label.append(" - ").append(name);
            
            label.setSpan(new StyleSpan(Typeface.BOLD), 0, label.toString().indexOf('-'), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            label.append(name);
        }

        return label;
    }
    
    /**
     * Finds the shipment of the stored pickup point by id in the general delivery list for the
     * given payment type. It returns null when the info or its shipment is missing, when no id
     * matches, or when the type is neither PRE nor POST, since then no list is chosen.
     */
    private PaymentFormShipment findSelectedPickupShipment(final PickupInfo pickupInfo, final PickupPointShipment.PaymentType paymentType) {
        
        if (pickupInfo != null) {
            
            
            final PickupPointShipment pickupPointShipment = pickupInfo.getPickupShipment();
            if (pickupPointShipment != null) {

                List<PaymentFormShipment> pickupPointsShipments = null;
                
                if (paymentType == PickupPointShipment.PaymentType.PRE) {
                    pickupPointsShipments = generalDelivery.getPickupPointsInAdvance();
                } else if (paymentType == PickupPointShipment.PaymentType.POST) {
                    pickupPointsShipments = generalDelivery.getPickupPointsOnDelivery();
                }
                
                return Iterables.tryFind(ListUtils.nullToEmpty(pickupPointsShipments),
                                PaymentFormShipmentPredicates.hasId(pickupPointShipment.getId())
                                )
                        .orNull();
            }
        }
        return null;
    }
    
    /**
     * Example: a null-cost shipment without on-site pickup is other delivery, while a null-cost
     * on-site pickup is not.
     */
    private static boolean isOtherDelivery(final PaymentFormShipment shipment) {
        return shipment.getCost() == null && !shipment.onSitePickup();
    }
}
