/*
 * Data the payment result screen reads from its host activity: outcome, amounts, thumbnails,
 * transaction id, payment type and processing state.
 */
package pl.ixdavia.payment;

import pl.ixdavia.api.model.PickupPointShipment;
import pl.ixdavia.common.ActivityComponent;

interface PaymentResult
extends ActivityComponent {

    boolean isSuccess();

    double getTotalValue();

    double getTotalCost();

    double getCouponValue();

    double getOnDeliveryValue();

    String[] getThumbnailUrls();

    String getTransactionId();

    PickupPointShipment.PaymentType getPaymentType();

    boolean isProcessing();

    boolean isSingleProcessing();
}
