package com.payu.android.sdk.payment.event;

import com.payu.android.sdk.internal.EventBus;
import com.payu.android.sdk.internal.EventPublisher;
import com.payu.android.sdk.internal.ProviderHolder;

/**
 * This class allows to send events to merchant, based on presence of a selected payment method.
 */
public class PaymentMethodPresenceNotifier {

    private final EventPublisher eventBus;

    /**
     * Each notifier wraps the bus instance taken from ProviderHolder.
     */
    public PaymentMethodPresenceNotifier() {
        EventBus bus = new ProviderHolder().getInstance();
        this.eventBus = new EventPublisher(bus);
    }

    /**
     * Send event to merchant that a payment method has been selected.
     */
    public void sendPresentPaymentMethodEvent() {
        notifyMerchant(new PresentSelectedPaymentMethodEvent());
    }

    /**
     * Send event to merchant that no payment method has been selected.
     */
    public void sendAbsentPaymentMethodEvent() {
        notifyMerchant(new AbsentSelectedPaymentMethodEvent());
    }

    private void notifyMerchant(Object event) {
        eventBus.publish(event);
    }

}
