/*
 * Ordered collection of a checkout's sellers, with queries over their chosen shipments used by the
 * validator, the submitter and the submit button label. Each query scans the sellers in order and
 * stops at the first decisive seller.
 */
package pl.ixdavia.payment.checkout;

import android.content.Context;

import cz.aukro.R;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import pl.ixdavia.payment.PaymentShipmentOption;

public final class SellerList implements Serializable {

    private List<Seller> sellers = new LinkedList<Seller>();

    public final void addSeller(Seller seller) {
        sellers.add(seller);
    }

    public final List<Seller> getSellers() {
        return sellers;
    }

    /**
     * Sellers without a shipment are skipped, so Seller.isShipmentInAdvance never sees a null
     * shipment.
     */
    public final boolean hasShipmentInAdvance() {
        boolean hasShipmentInAdvance = false;

        for (Seller seller : sellers) {
            if (seller.getShipment() != null && seller.isShipmentInAdvance()) {
                hasShipmentInAdvance = true;
                break;
            }
        }
        return hasShipmentInAdvance;
    }

    /**
     * An empty list returns true.
     */
    public final boolean allHaveShipment() {
        boolean allHaveShipment = true;

        for (Seller seller : sellers) {
            if (seller.getShipment() == null) {
                allHaveShipment = false;
                break;
            }
        }

        return allHaveShipment;
    }

    /**
     * True at the first seller whose shipment is neither self pickup nor electronic; an empty list
     * gives false.
     */
    public final boolean hasDeliverableShipment() {
        boolean hasDeliverableShipment = false;

        for (Seller seller : sellers) {
            PaymentShipmentOption shipment = seller.getShipment();
            if (shipment != null && !shipment.isSelfPickup() && !shipment.isElectronic()) {
                if(seller.isShipmentInAdvance() && shipment.isSelfPickup()) continue;
                hasDeliverableShipment = true;
                break;
            }

        }

        return hasDeliverableShipment;
    }

    public final boolean hasPickupPointShipment() {
        boolean hasPickupPointShipment = false;

        for (Seller seller : sellers) {
            PaymentShipmentOption shipment = seller.getShipment();
            if (shipment != null && shipment.isOnSitePickup()) {
                hasPickupPointShipment = true;
                break;
            }
        }

        return hasPickupPointShipment;
    }

    /**
     * Shows the confirm label when every seller has a shipment and either nothing is paid in
     * advance or startAsCOD is set; otherwise it shows the pay label. An empty list gives confirm.
     */
    public final String getSubmitLabel(Context context, boolean startAsCOD) {
        String summary;
        if (allHaveShipment() && (!hasShipmentInAdvance() || startAsCOD)) {
            summary = context.getString(R.string.confirm);
        } else {
            summary = context.getString(R.string.pay);
        }
        return summary;
    }
}
