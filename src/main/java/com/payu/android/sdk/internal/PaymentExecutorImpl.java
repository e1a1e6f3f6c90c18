/*
 * Pays for one order with a single stored token. It labels the token with its pay-method type,
 * builds the order request and sends it through PaymentService. After that it records the token's
 * description as the selected method, maps the response and publishes the authorization event
 * chosen by AuthorizationSelector. A RetrofitError at any step is wrapped with a
 * PaymentFailedEvent. Other exceptions pass through unchanged, such as IllegalArgumentException
 * for an unsupported authorization type.
 */
package com.payu.android.sdk.internal;

import com.payu.android.sdk.internal.payment.authorization.event.AuthorizationEvent;
import com.payu.android.sdk.payment.event.PaymentFailedEvent;
import com.payu.android.sdk.payment.model.Order;
import com.payu.android.sdk.payment.model.OrderPaymentResult;

import retrofit.RetrofitError;

public final class PaymentExecutorImpl implements PaymentExecutor {
    private PaymentService paymentService;
    private SelectedPaymentMethod selectedPaymentMethod;
    private PaymentMethodTypeVisitor paymentMethodTypeVisitor;
    private AuthorizationSelector authorizationSelector;
    private PaymentToken paymentToken;
    private PaymentMethodMapper paymentMethodMapper;
    private OrderMapperHolder orderMapperHolder;
    private EventPublisher tracker;
    private PaymentResultMapper paymentResultMapper;

    public PaymentExecutorImpl(PaymentToken paymentToken,
                               PaymentMethodTypeVisitor paymentMethodTypeVisitor,
                               SelectedPaymentMethod selectedPaymentMethod,
                               PaymentService paymentService,
                               AuthorizationSelector authorizationSelector,
                               PaymentMethodMapper paymentMethodMapper,
                               OrderMapperHolder orderMapperHolder,
                               EventPublisher tracker, PaymentResultMapper paymentResultMapper) {
        this.paymentMethodTypeVisitor = paymentMethodTypeVisitor;
        this.selectedPaymentMethod = selectedPaymentMethod;
        this.paymentService = paymentService;
        this.authorizationSelector = authorizationSelector;
        this.paymentToken = paymentToken;
        this.paymentMethodMapper = paymentMethodMapper;
        this.orderMapperHolder = orderMapperHolder;
        this.tracker = tracker;
        this.paymentResultMapper = paymentResultMapper;
    }

    @Override
    public void execute(Order order) throws RetrofitErrorException {
        try {
            // The type comes from the visitor, for example CARD_TOKEN for a card, and the value
            // from the token itself.
            PayMethod payMethod = new PayMethod(paymentToken.accept(paymentMethodTypeVisitor), paymentToken.getToken());
            // The mapper is read from the holder at call time.
            OrderRequest orderRequest = orderMapperHolder.mapper.toRequest(order);
            orderRequest.payMethods = new PayMethods(payMethod);

            // Network call; a RetrofitError here skips every later step.
            PaymentResult paymentResult = paymentService.createAndPay(orderRequest);
            // Runs only after the payment call returns, so a failed payment does not change the
            // selected method.
            selectedPaymentMethod.setPaymentMethod(paymentToken.accept(paymentMethodMapper));

            // A response without a continue URL takes the request's fixed one, so the result
            // always carries one.
            if (paymentResult.continueUrl == null) {
                paymentResult.continueUrl = orderRequest.continueUrl;
            }
            // Throws IllegalArgumentException if the authorization has no public mapping.
            OrderPaymentResult orderPaymentResult = paymentResultMapper.toResult(paymentResult);
            AuthorizationEvent event = authorizationSelector.select(orderPaymentResult).createEvent(orderPaymentResult);
            tracker.publish(event);
        } catch (RetrofitError error) {
            throw new RetrofitErrorException(error, new PaymentFailedEvent());
        }
    }
}
