/*
 * Result of PayResultMapper: the order result for the payment SDK, an analytics warning label and
 * a card error status, each wrapped in an Optional held in a final field. checkNotNull makes the
 * constructor throw NullPointerException for a null Optional, so absence is Optional.absent() and
 * callers need no null checks.
 */
package pl.ixdavia.payment;

import android.support.annotation.NonNull;

import com.google.common.base.Optional;
import com.payu.android.sdk.payment.model.OrderPaymentResult;

import pl.ixdavia.android.common.analytics.event.FlowEventLabel;
import pl.ixdavia.api.model.CardPaymentStatus;

import static com.google.common.base.Preconditions.checkNotNull;

final class PaymentOutcome {

    @NonNull
    final Optional<OrderPaymentResult> orderResult;
    @NonNull
    final Optional<FlowEventLabel> warning;
    @NonNull
    final Optional<CardPaymentStatus> cardStatus;

    public PaymentOutcome(Optional<OrderPaymentResult> orderResult,
                          Optional<FlowEventLabel> warning,
                          Optional<CardPaymentStatus> cardStatus) {
        this.orderResult = checkNotNull(orderResult);
        this.warning = checkNotNull(warning);
        this.cardStatus = checkNotNull(cardStatus);
    }
}
