/*
 * Fluent builder for PaymentMethodSection. It collects the activity, the add-card and picker
 * callbacks, the tracker, the section listener and the last-method store through chainable
 * setters. Each setter stores one value and returns the builder, so calls can come in any order,
 * and a later call for the same value replaces the earlier one. build passes everything to the
 * package-private constructor.
 */
package pl.ixdavia.payment.section;

import android.app.Activity;

import pl.ixdavia.payment.LastPaymentMethodStore;
import pl.ixdavia.payment.section.callback.AddCardCallback;
import pl.ixdavia.payment.section.callback.BankSelectionCallback;
import pl.ixdavia.payment.section.callback.PaymentMethodListener;
import pl.ixdavia.payment.section.callback.SectionChangeListener;

public final class PaymentMethodSectionBuilder {

    private Activity activity;
    private AddCardCallback paymentCallback;
    private BankSelectionCallback sectionChangeCallback;
    private PaymentMethodListener paymentTracker;
    private SectionChangeListener sectionListener;
    private LastPaymentMethodStore paymentController;

    public PaymentMethodSectionBuilder withActivity(final Activity activity) {
        this.activity = activity;
        return this;
    }

    public PaymentMethodSectionBuilder withPaymentCallback(final AddCardCallback paymentCallback) {
        this.paymentCallback = paymentCallback;
        return this;
    }

    public PaymentMethodSectionBuilder withSectionCallback(final BankSelectionCallback sectionCallback) {
        this.sectionChangeCallback = sectionCallback;
        return this;
    }

    public PaymentMethodSectionBuilder withPaymentTracker(final PaymentMethodListener tracker) {
        this.paymentTracker = tracker;
        return this;
    }

    public PaymentMethodSectionBuilder withSectionListener(final SectionChangeListener sectionListener) {
        this.sectionListener = sectionListener;
        return this;
    }

    public PaymentMethodSectionBuilder withPaymentController(final LastPaymentMethodStore paymentController) {
        this.paymentController = paymentController;
        return this;
    }

    public PaymentMethodSection build() {
        // No value is checked here, so anything not set reaches the constructor as null. The
        // activity is used at once to build views; the other values are used later, when methods
        // are chosen or cards added.
        return new PaymentMethodSection(activity, paymentCallback, sectionChangeCallback, paymentTracker, sectionListener, paymentController);
    }
}
