/*
 * Deletes one stored payment method by id through the payment API. Only after the call returns
 * does it check whether that method was the selected one. If it was, a
 * SelectedPaymentMethodChangedEvent is published on errorBus. A DeletePaymentMethodSuccessEvent is
 * then posted on eventBus. A RetrofitError stops execution before any event is sent and is
 * rethrown with a DeletePaymentMethodFailedEvent. Only the id is parcelled, and the other fields
 * come from DeletePaymentMethodRequestMembersInjector.
 */
package com.payu.android.sdk.internal.rest.request.payment.method;

import android.os.Parcel;
import android.os.Parcelable;

import com.payu.android.sdk.internal.DeletePaymentMethodFailedEvent;
import com.payu.android.sdk.internal.DeletePaymentMethodSuccessEvent;
import com.payu.android.sdk.internal.EventBus;
import com.payu.android.sdk.internal.EventPublisher;
import com.payu.android.sdk.internal.MerchantTokenRequest;
import com.payu.android.sdk.internal.PaymentApi;
import com.payu.android.sdk.internal.PaymentMethodStore;
import com.payu.android.sdk.internal.RetrofitErrorException;
import com.payu.android.sdk.internal.rest.request.Request;
import com.payu.android.sdk.payment.event.SelectedPaymentMethodChangedEvent;

import retrofit.RetrofitError;

public class DeletePaymentMethodRequest implements Request {

    public static final Parcelable.Creator<DeletePaymentMethodRequest> CREATOR = new DeletePaymentMethodRequestCreator();

    PaymentApi paymentApi;

    EventBus eventBus;

    PaymentMethodStore paymentMethodStore;

    EventPublisher errorBus;

    private String paymentMethodId;

    public DeletePaymentMethodRequest(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    @Override
    public final void execute() throws RetrofitErrorException {
        try {
            paymentApi.deletePaymentMethod(new MerchantTokenRequest(paymentMethodId));
            final PaymentMethodStore dataSource = paymentMethodStore;
            // orNull passes null to isSelected when no method is currently selected.
            if (dataSource.isSelected(dataSource.selectionStore.getSelectedMethod().orNull(), paymentMethodId)) {
                errorBus.publish(new SelectedPaymentMethodChangedEvent());
            }
            eventBus.post(new DeletePaymentMethodSuccessEvent());
        } catch (RetrofitError e) {
            throw new RetrofitErrorException(e, new DeletePaymentMethodFailedEvent());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is the only value written. DeletePaymentMethodRequestCreator reads it back with
        // readString.
        dest.writeString(paymentMethodId);
    }

}
