/*
 * Entry point for continuing a payment from a given order result. createInstance builds the
 * resource-backed configuration and the manifest validator, then passes them to the constructor.
 * The constructor validates the manifest, forces the translation locale, installs the
 * configuration in a shared holder and assembles the dependencies used later. continuePayment then
 * hands the result to a success listener or an authorization listener, depending on whether
 * authorization is required.
 */
package com.payu.android.sdk.payment;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

import android.content.Context;
import android.content.pm.PackageManager;

import com.payu.android.sdk.internal.ActivityThemeChecker;
import com.payu.android.sdk.internal.PaymentProgressTracker;
import com.payu.android.sdk.internal.AuthorizationResultListener;
import com.payu.android.sdk.internal.ComponentRegistry;
import com.payu.android.sdk.internal.EventBus;
import com.payu.android.sdk.internal.EventPublisher;
import com.payu.android.sdk.internal.ManifestValidator;
import com.payu.android.sdk.internal.PaymentDependencies;
import com.payu.android.sdk.internal.ProviderHolder;
import com.payu.android.sdk.internal.ResourceConfigurationProvider;
import com.payu.android.sdk.internal.ResourceProvider;
import com.payu.android.sdk.internal.SuccessResultListener;
import com.payu.android.sdk.internal.configuration.ConfigurationDataProviderHolder;
import com.payu.android.sdk.internal.translation.TranslationFactory;
import com.payu.android.sdk.payment.application.PayuApplicationDetector;
import com.payu.android.sdk.payment.configuration.ConfigurationDataProvider;
import com.payu.android.sdk.payment.model.OrderPaymentResult;

public class AuthorizationService {

    private Context context;

    private PaymentDependencies processor;

    /**
     * Throws NullPointerException with the given message when the context is null, before any
     * collaborator is built.
     */
    public static AuthorizationService createInstance(Context context) {
        checkNotNull(context, "Non null context must be provided");

        ResourceProvider resourceProvider = new ResourceProvider(context);
        ConfigurationDataProvider configurationDataProvider =
                new ResourceConfigurationProvider(context.getResources(), resourceProvider);
        ManifestValidator manifestValidator = new ManifestValidator(new ActivityThemeChecker(context), new ComponentRegistry());
        return new AuthorizationService(context, configurationDataProvider, manifestValidator);
    }

    AuthorizationService(Context context, ConfigurationDataProvider configurationDataProvider,
                         ManifestValidator manifestValidator) {
        this.context = context;

        // Runs before the locale and the configuration holder are set, so these global settings
        // are only applied after this call returns normally.
        manifestValidator.verifyServices();

        TranslationFactory.forceTranslation(configurationDataProvider.getLocale());

        // Stores the provider in a static holder, so it becomes the configuration seen by other
        // SDK code and replaces any earlier instance.
        ConfigurationDataProviderHolder.setInstance(configurationDataProvider);

        EventBus eventBus = new ProviderHolder().getInstance();
        EventPublisher eventDispatcher = new EventPublisher(eventBus);
        PaymentProgressTracker applicationInfo = PaymentProgressTracker.from(context);
        PackageManager packageManager = context.getPackageManager();
        // Bundles the publisher, the progress tracker and the package manager that continuePayment
        // reads when choosing a listener.
        this.processor = new PaymentDependencies(eventDispatcher, applicationInfo, packageManager);
    }

    /**
     * Continue payment based on given payment result
     *
     * @param orderPaymentResult Result of transaction
     */
    public void continuePayment(OrderPaymentResult orderPaymentResult) {
        // A null result fails here with IllegalArgumentException, while a result with a null
        // authorization fails on the next check with NullPointerException.
        checkArgument(orderPaymentResult != null, "Order payment result must be provided.");
        OrderPaymentResult.PaymentAuthorization paymentAuthorization = orderPaymentResult.getAuthorization();
        checkNotNull(paymentAuthorization, "paymentAuthorization must be set");
        (OrderPaymentResult.PaymentAuthorization.NOT_REQUIRED.equals(paymentAuthorization)
                ? new SuccessResultListener(processor.context, processor.tracker)
                : new AuthorizationResultListener(processor.packageManager))
                .onPaymentResult(context, orderPaymentResult);
    }

    /**
     * Creates an instance of PayuApplicationDetector for detection
     * existence of PayU application on user's device.
     *
     * @return instance of PayuApplicationDetector
     */
    @Deprecated
    public PayuApplicationDetector getApplicationDetector() {
        // Returns a new detector on each call; its detect always reports NOT_INSTALLED.
        return new PayuApplicationDetector();
    }
}
