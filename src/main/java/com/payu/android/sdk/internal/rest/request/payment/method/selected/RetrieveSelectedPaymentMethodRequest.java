/*
 * Looks up which payment method to preselect and publishes it. execute fetches the payment tokens
 * from paymentApi and lets paymentMethodFinder pick at most one. It maps that token with
 * paymentMethodMapper, stores the result in the shared selectedPaymentMethod, and posts two result
 * events on eventBus. The request carries no parcelled state, so its six dependency fields stay
 * null after construction or unparcelling until Factory.inject fills them; inject must therefore
 * run before execute.
 */
package com.payu.android.sdk.internal.rest.request.payment.method.selected;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.payu.android.sdk.internal.EventBus;
import com.payu.android.sdk.internal.PaymentApi;
import com.payu.android.sdk.internal.PaymentMethodFinder;
import com.payu.android.sdk.internal.PaymentMethodMapper;
import com.payu.android.sdk.internal.PaymentToken;
import com.payu.android.sdk.internal.PaymentTokens;
import com.payu.android.sdk.internal.RequestInjector;
import com.payu.android.sdk.internal.ResultTypeHandlers;
import com.payu.android.sdk.internal.RetrofitErrorException;
import com.payu.android.sdk.internal.SelectedPaymentMethod;
import com.payu.android.sdk.internal.rest.request.Request;
import com.payu.android.sdk.payment.event.SelectedPaymentMethodErrorEvent;
import com.payu.android.sdk.payment.event.SelectedPaymentMethodInternalResultEvent;
import com.payu.android.sdk.payment.event.SelectedPaymentMethodResultEvent;
import com.payu.android.sdk.payment.model.PaymentMethodDescription;
import com.payu.android.sdk.payment.model.PaymentMethodViewModel;

import retrofit.RetrofitError;

public class RetrieveSelectedPaymentMethodRequest implements Request {
    public static final Parcelable.Creator<RetrieveSelectedPaymentMethodRequest> CREATOR = new Parcelable.Creator<RetrieveSelectedPaymentMethodRequest>() {
        @Override
        public RetrieveSelectedPaymentMethodRequest createFromParcel(Parcel in) {
            // Nothing is read from the parcel because writeToParcel writes nothing, so the new
            // instance still needs Factory.inject before it can run.
            return new RetrieveSelectedPaymentMethodRequest();
        }

        @Override
        public RetrieveSelectedPaymentMethodRequest[] newArray(int size) {
            return new RetrieveSelectedPaymentMethodRequest[size];
        }
    };
    /**
     * These fields are package-private so Factory.inject can assign them directly, and each is
     * null until it does.
     */
    EventBus eventBus;
    PaymentMethodMapper paymentMethodMapper;
    SelectedPaymentMethod selectedPaymentMethod;
    PaymentMethodFinder paymentMethodFinder;
    PaymentApi paymentApi;
    ResultTypeHandlers resultTypeHandlers;

    @Override
    public final void execute() throws RetrofitErrorException {
        try {
            // A RetrofitError thrown here or by any later call in this block is wrapped at the
            // catch, together with a SelectedPaymentMethodErrorEvent.
            final PaymentTokens paymentTokens = paymentApi.getPaymentMethods();
            // An absent result means no token was chosen: the store update is skipped and the view
            // model stays null, but both events are still posted.
            final Optional<PaymentToken> paymentTokenOptional = paymentMethodFinder.find(paymentTokens);
            // Guava's transform gives absent when the token is absent; otherwise it maps the token
            // by passing the mapper to the token's accept method.
            Optional<PaymentMethodDescription> paymentMethodDescriptionOptional = paymentTokenOptional.transform(new Function<PaymentToken, PaymentMethodDescription>() {
                @Override
                public PaymentMethodDescription apply(PaymentToken paymentToken) {
                    return paymentToken.accept(paymentMethodMapper);
                }
            });
            if (paymentTokenOptional.isPresent()) {
                // Only a found token updates the shared selection; when none is found, this code
                // leaves selectedPaymentMethod untouched.
                selectedPaymentMethod.setPaymentMethod(paymentTokenOptional.get().accept(paymentMethodMapper));
            }
            // The model stays null unless both optionals are present, so listeners of the internal
            // event must handle a null model.
            PaymentMethodViewModel paymentMethodViewModel = null;
            if (paymentTokenOptional.isPresent() && paymentMethodDescriptionOptional.isPresent()) {
                // Label, value and code are read from the token through the three result type
                // handlers, and only the image URI comes from the mapped description.
                PaymentToken paymentToken = paymentTokenOptional.get();
                PaymentMethodDescription paymentMethodDescription = paymentMethodDescriptionOptional.get();
                Preconditions.checkNotNull(paymentToken, "paymentMethodDescription cannot be null");
                // intValue() unboxes the code handler's result, so a null from that handler throws
                // NullPointerException.
                paymentMethodViewModel = new PaymentMethodViewModel(
                        paymentToken.accept(resultTypeHandlers.labelHandler),
                        paymentToken.accept(resultTypeHandlers.valueHandler),
                        paymentMethodDescription.getImageUri(),
                        paymentToken.accept(resultTypeHandlers.codeHandler).intValue());
            }
            // The internal event carrying the view model is posted first. The public event is then
            // built by create from the mapper and the token optional, not from the view model.
            eventBus.post(new SelectedPaymentMethodInternalResultEvent(paymentMethodViewModel));
            eventBus.post(SelectedPaymentMethodResultEvent.create(paymentMethodMapper, paymentTokenOptional));
        } catch (RetrofitError e) {
            // When the failure happens before the posts, neither result event is sent; the caller
            // gets the failure together with the error event to deliver.
            throw new RetrofitErrorException(e, new SelectedPaymentMethodErrorEvent());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final class Factory implements RequestInjector<RetrieveSelectedPaymentMethodRequest> {
        public Factory(EventBus eventBus, PaymentMethodMapper paymentMethodMapper, SelectedPaymentMethod selectedPaymentMethod,
                       PaymentMethodFinder paymentMethodFinder, PaymentApi paymentApi, ResultTypeHandlers resultTypeHandlers) {
            this.eventBus = eventBus;
            this.paymentMethodMapper = paymentMethodMapper;
            this.selectedPaymentMethod = selectedPaymentMethod;
            this.paymentMethodFinder = paymentMethodFinder;
            this.paymentApi = paymentApi;
            this.resultTypeHandlers = resultTypeHandlers;
        }

        private EventBus eventBus;
        private PaymentMethodMapper paymentMethodMapper;
        private SelectedPaymentMethod selectedPaymentMethod;
        private PaymentMethodFinder paymentMethodFinder;
        private PaymentApi paymentApi;
        private ResultTypeHandlers resultTypeHandlers;

        @Override
        public void inject(Request request) {
            // The cast throws ClassCastException for any other Request type. Fields are assigned
            // by reference, so every injected request shares the same dependency instances.
            RetrieveSelectedPaymentMethodRequest reth = (RetrieveSelectedPaymentMethodRequest) request;
            reth.eventBus = eventBus;
            reth.paymentMethodMapper = paymentMethodMapper;
            reth.selectedPaymentMethod = selectedPaymentMethod;
            reth.paymentMethodFinder = paymentMethodFinder;
            reth.paymentApi = paymentApi;
            reth.resultTypeHandlers = resultTypeHandlers;
        }
    }
}
