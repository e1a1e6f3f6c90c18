/*
 * Token visitor that gives each kind of payment token (card, PBL, financial product) its own
 * PaymentExecutor. It keeps the services, mappers, selector and publisher passed at construction.
 * Each visit passes them on, together with the visited token, to a new PaymentExecutorImpl, so
 * executors differ only in the token they carry. Which payment type a token stands for is decided
 * later, in execute, through PaymentMethodTypeVisitor.
 */
package com.payu.android.sdk.internal;

public final class PaymentExecutorFactory implements PaymentMethodVisitor {
    private final EventPublisher tracker;
    private final PaymentMethodMapper paymentMethodMapper;
    private final PaymentService paymentService;
    private final SelectedPaymentMethod selectedPaymentMethod;
    private final AuthorizationSelector authorizationSelector;
    private final OrderMapperHolder orderMapperHolder;
    private final PaymentMethodTypeVisitor paymentMethodTypeVisitor;
    private final PaymentResultMapper paymentResultMapper;

    public PaymentExecutorFactory(PaymentService paymentService, SelectedPaymentMethod selectedPaymentMethod,
                                  AuthorizationSelector authorizationSelector, PaymentMethodMapper paymentMethodMapper,
                                  OrderMapperHolder orderMapperHolder, PaymentMethodTypeVisitor paymentMethodTypeVisitor,
                                  PaymentResultMapper paymentResultMapper,
                                  EventPublisher tracker) {
        this.tracker = tracker;
        this.paymentMethodMapper = paymentMethodMapper;
        this.paymentService = paymentService;
        this.selectedPaymentMethod = selectedPaymentMethod;
        this.authorizationSelector = authorizationSelector;
        this.orderMapperHolder = orderMapperHolder;
        this.paymentMethodTypeVisitor = paymentMethodTypeVisitor;
        this.paymentResultMapper = paymentResultMapper;
    }

    /**
     * All three visit methods behave the same. Double dispatch is used only to get the concrete
     * token.
     */
    @Override
    public PaymentExecutor visitCard(CardToken self) {
        return createExecutor(self);
    }

    @Override
    public PaymentExecutor visitPbl(PblToken self) {
        return createExecutor(self);
    }

    @Override
    public PaymentExecutor visitFinProduct(FinancialProductToken self) {
        return createExecutor(self);
    }

    /**
     * Builds a new executor on every visit. The orderMapperHolder is passed as the holder itself,
     * not its mapper, so a mapper swapped in later still applies.
     */
    private PaymentExecutorImpl createExecutor(PaymentToken paymentToken) {
        return new PaymentExecutorImpl(paymentToken, paymentMethodTypeVisitor,
                selectedPaymentMethod, paymentService, authorizationSelector, paymentMethodMapper,
                orderMapperHolder, tracker, paymentResultMapper);
    }
}
