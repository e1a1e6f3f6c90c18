/*
 * Lists the offers a buyer may pay for together with one given offer, and tracks which ones are
 * chosen. showOffers pins the given offer, selected and disabled, in the main layout and lists
 * every other offer in the other layout. Row clicks come back through onItemToggled, which keeps
 * selectedIds in step and caps it at MAX_ITEMS. saveState and restoreState carry the ids across a
 * Bundle, and the next button hands them to the PaymentItemsListener. The header counter is only
 * updated when the sellers hold more than MAX_ITEMS offers.
 */
package pl.ixdavia.payment.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cz.aukro.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser;
import pl.ixdavia.api.model.PaymentFormOffer;
import pl.ixdavia.api.model.PaymentFormSeller;
import pl.ixdavia.payment.PaymentFormUtils;

public class RelatedItemsView extends RelativeLayout implements OfferSelectionListener {
    /**
     * Sets the limit on selected ids, counting the pinned offer. It is also the offer total above
     * which the header counter is used.
     */
    private static final int MAX_ITEMS = 20;

    /**
     * Read by NextButtonListener; while null, the next button does nothing.
     */
    PaymentItemsListener itemsListener;

    /**
     * Keeps insertion order. It is not cleared between showOffers calls, so earlier choices
     * persist. restoreState keeps the current list if the bundle held no list.
     */
    ArrayList<String> selectedIds;

    private LinearLayout mainLayout;
    private LinearLayout otherLayout;

    private TextView headerText;
    /**
     * Holds only the non-pinned rows; refreshSelection walks these to re-mark remembered ids.
     */
    private List<OfferItemView> offerViews;

    /**
     * Gates every header-text update, both in onItemToggled and in refreshSelection.
     */
    private boolean hasManyOffers;

    public RelatedItemsView(Context context) {
        super(context);
        init();
    }

    public RelatedItemsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated layout to this view, so the findViewById calls below resolve
        // inside it.
        inflater.inflate(R.layout.payment_related_view, this, true);

        offerViews = new LinkedList<OfferItemView>();
        selectedIds = new ArrayList<String>();

        headerText = (TextView) findViewById(R.id.textPayForHeader);
        mainLayout = (LinearLayout) findViewById(R.id.paymentRelatedMainLayout);
        otherLayout = (LinearLayout) findViewById(R.id.paymentRelatedOtherLayout);
        View nextButton = findViewById(R.id.paymentRelatedNextButton);

        nextButton.setOnClickListener(new NextButtonListener(this));
    }

    /**
     * Rebuilds both layouts from scratch for the given offer id. offerId must match an offer of
     * one of the sellers, because selectedOffer is dereferenced below. Ids added by earlier calls
     * stay in selectedIds, so their rows come back marked.
     */
    public final void showOffers(String offerId, List<PaymentFormSeller> payFormSellers) {
        PaymentFormOffer selectedOffer = null;
        offerViews.clear();
        mainLayout.removeAllViews();
        otherLayout.removeAllViews();
        if (!selectedIds.contains(offerId)) {
            selectedIds.add(offerId);
        }
        // The labelled break stops both loops at the first offer whose id matches.
        outer: for (PaymentFormSeller seller : payFormSellers) {
            for (int i = 0; i < seller.getOffers().size(); i++) {
                if (offerId.equals(seller.getOffers().get(i).getId())) {
                    selectedOffer = seller.getOffers().get(i);
                    break outer;
                }
            }
        }
        OfferItemView selectedItemView = createOfferView(selectedOffer);
        selectedItemView.setSelected(true);
        // Disabled so clicks on the pinned row never reach its listener and it cannot be
        // deselected.
        selectedItemView.setEnabled(false);
        mainLayout.addView(selectedItemView);
        int offersCount = 0;
        int offersTotalCount = PaymentFormUtils.countSellerOffers(payFormSellers);
        // With 21 offers in total and MAX_ITEMS at 20, hasManyOffers becomes true and the header
        // counter is shown.
        hasManyOffers = offersTotalCount > MAX_ITEMS;
        for (PaymentFormSeller seller : payFormSellers) {
            for (PaymentFormOffer offer : seller.getOffers()) {
                // Skips the pinned offer, which already sits in the main layout.
                if (offer.getId().equals(selectedOffer.getId())) {
                    continue;
                }
                // Puts a divider before each row except the first, so three listed rows get two
                // dividers.
                if (offersCount > 0 && offersCount < offersTotalCount) {
                    otherLayout.addView(ViewCollapser.createDivider(getContext()));
                }
                OfferItemView newOfferView = createOfferView(offer);
                offerViews.add(newOfferView);
                otherLayout.addView(newOfferView);
                offersCount++;
            }
        }

        // Marks rows whose ids survive from earlier calls or a restore.
        refreshSelection();
    }

    public final void saveState(Bundle outState) {
        outState.putStringArrayList("selectedItemsIds", selectedIds);
    }

    public final void restoreState(Bundle savedInstanceState) {
        // Replaces the list wholesale when the bundle holds one; refreshSelection then re-marks
        // views whose ids it contains.
        ArrayList<String> restoredIds = savedInstanceState.getStringArrayList("selectedItemsIds");
        if (restoredIds != null) {
            selectedIds = restoredIds;
        }
        // If this runs before showOffers, no rows exist yet. The restored ids are then applied
        // when showOffers calls refreshSelection.
        refreshSelection();
    }

    @Override
    public final void onItemToggled(OfferItemView offerItemView) {
        // The row has already flipped its own flag; here the choice is either accepted or
        // reverted.
        if (offerItemView.isSelected()) {
            // The cap includes the pinned offer. With 20 ids held, a further selection is refused:
            // its row is reset and a toast shows the limit.
            if (selectedIds.size() < MAX_ITEMS) {
                if(!selectedIds.contains(offerItemView.getOfferId())) {
                    selectedIds.add(offerItemView.getOfferId());
                }
            } else {
                offerItemView.setSelected(false);
                String message = getResources().getString(R.string.otherItemsLimitWarning);
                Toast.makeText(getContext(), String.format(message, MAX_ITEMS), Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            // Drops the id on deselection. The pinned offer never arrives here because its row is
            // disabled.
            selectedIds.remove(offerItemView.getOfferId());
        }
        if (hasManyOffers) {
            updateHeaderText(selectedIds.size());
        }
    }

    public final void setItemsListener(PaymentItemsListener itemsListener) {
        this.itemsListener = itemsListener;
    }

    /**
     * Only ever marks rows as selected, never clears them. That is enough because showOffers
     * creates every row fresh and unselected.
     */
    private void refreshSelection() {
        if (selectedIds != null) {
            for (OfferItemView view : offerViews) {
                if (selectedIds.contains(view.getOfferId())) {
                    view.setSelected(true);
                }
            }
            if (hasManyOffers) {
                updateHeaderText(selectedIds.size());
            }
        }
    }

    private OfferItemView createOfferView(PaymentFormOffer modelOffer) {
        // This view acts as both the owner and the selection listener of each row.
        return new OfferItemView(this, getContext(), modelOffer, RelatedItemsView.this);
    }

    private void updateHeaderText(int selectedItemsCount) {
        Resources resources = getResources();
        String itemsText = resources.getString(R.string.otherItemsToPay);
        String pattern = resources.getString(R.string.otherItemsToPayFormat);
        // Fills the pattern with the label, the chosen count and the limit, for example the label,
        // 5 and 20.
        headerText.setText(String.format(pattern, itemsText, selectedItemsCount, MAX_ITEMS));
    }
}
