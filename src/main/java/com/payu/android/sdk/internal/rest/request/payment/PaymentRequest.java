/*
 * Runs a payment for a parceled Order with whichever payment method the finder picks from the list
 * the payment API returns. Its only constructor reads from a Parcel, and PaymentRequestInjector
 * must fill the four package-private collaborators before execute. The chosen PaymentToken accepts
 * the visitor and yields a PaymentExecutor that performs the order. Results and a missing method
 * are reported through eventBus, while network errors are thrown.
 */
package com.payu.android.sdk.internal.rest.request.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.common.base.Optional;
import com.payu.android.sdk.internal.EventPublisher;
import com.payu.android.sdk.internal.PaymentApi;
import com.payu.android.sdk.internal.PaymentExecutor;
import com.payu.android.sdk.internal.PaymentMethodFinder;
import com.payu.android.sdk.internal.PaymentMethodVisitor;
import com.payu.android.sdk.internal.PaymentToken;
import com.payu.android.sdk.internal.RetrofitErrorException;
import com.payu.android.sdk.internal.rest.request.Request;
import com.payu.android.sdk.payment.event.PaymentFailedEvent;
import com.payu.android.sdk.payment.event.SelectedPaymentMethodChangedEvent;
import com.payu.android.sdk.payment.model.Order;

import java.util.Arrays;

import retrofit.RetrofitError;

public class PaymentRequest implements Request {
    public static final Parcelable.Creator<PaymentRequest> CREATOR =
            new PaymentRequestCreator();

    EventPublisher eventBus;

    PaymentMethodVisitor paymentContext;

    PaymentMethodFinder paymentMethodSelector;

    PaymentApi paymentMethodProvider;

    private Order order;

    public PaymentRequest(Parcel parcel) {
        // Order's own class loader is passed so the Parcel can find the Order class when
        // unmarshalling.
        order = parcel.readParcelable(Order.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PaymentRequest that = (PaymentRequest) o;

        return Objects.equal(this.order, that.order);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{order});
    }

    @Override
    public final void execute() throws RetrofitErrorException {
        try {
            Optional<PaymentToken> paymentToken = paymentMethodSelector.find(
                    paymentMethodProvider.getPaymentMethods()
            );
            if (paymentToken.isPresent()) {
                PaymentExecutor executor = paymentToken.get().accept(paymentContext);
                // A null executor skips the payment, yet SelectedPaymentMethodChangedEvent is
                // still published below.
                if (executor != null) {
                    executor.execute(order);
                }
                eventBus.publish(new SelectedPaymentMethodChangedEvent());
            } else {
                // When no method is picked, a PaymentFailedEvent with the not-selected error is
                // published instead of an exception being thrown.
                eventBus.publish(new PaymentFailedEvent(
                        PaymentFailedEvent.PaymentError.ERROR_PAYMENT_METHOD_IS_NOT_SELECTED));
            }
        } catch (RetrofitError retrofitError) {
            // A RetrofitError from fetching methods or from the executor is thrown as a
            // RetrofitErrorException with a plain PaymentFailedEvent.
            throw new RetrofitErrorException(retrofitError, new PaymentFailedEvent());
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(order, i);
    }
}
