/*
 * Builds the table that maps each request class to the RequestInjector that handles it. The
 * constructor fetches each API service from ServiceProvider once and shares it among the injectors
 * that take it. It also creates the mappers and the payment executor factory these injectors need,
 * then registers eleven entries. Each injector instance is therefore shared by every request of
 * its class, and the table stays as built unless a caller changes the public map.
 */
package com.payu.android.sdk.internal;

import com.payu.android.sdk.internal.rest.request.oauth.OAuthLoginRequest;
import com.payu.android.sdk.internal.rest.request.oauth.OAuthLoginRequestInjector;
import com.payu.android.sdk.internal.rest.request.payment.CancelPaymentRequest;
import com.payu.android.sdk.internal.rest.request.payment.CancelPaymentRequestInjector;
import com.payu.android.sdk.internal.rest.request.payment.CvvRequest;
import com.payu.android.sdk.internal.rest.request.payment.CvvRequestInjector;
import com.payu.android.sdk.internal.rest.request.payment.PaymentRequest;
import com.payu.android.sdk.internal.rest.request.payment.PaymentRequestInjector;
import com.payu.android.sdk.internal.rest.request.payment.method.CreateCardRequest;
import com.payu.android.sdk.internal.rest.request.payment.method.CreateCardRequestMembersInjector;
import com.payu.android.sdk.internal.rest.request.payment.method.DeletePaymentMethodRequest;
import com.payu.android.sdk.internal.rest.request.payment.method.DeletePaymentMethodRequestMembersInjector;
import com.payu.android.sdk.internal.rest.request.payment.method.RetrievePaymentMethodsRequest;
import com.payu.android.sdk.internal.rest.request.payment.method.RetrievePaymentMethodsRequestMembersInjector;
import com.payu.android.sdk.internal.rest.request.payment.method.selected.RetrieveSelectedPaymentMethodRequest;
import com.payu.android.sdk.internal.rest.request.user.LogoutRequest;
import com.payu.android.sdk.internal.rest.request.user.PasswordResetRequest;
import com.payu.android.sdk.internal.rest.request.user.UserIdentityRequest;

import java.util.HashMap;
import java.util.Map;

public final class RequestRegistry {

    /**
     * Keyed by the exact Class, so a lookup with a subclass of a registered request class finds no
     * entry. The raw types accept any RequestInjector under any class.
     */
    public Map<Class, RequestInjector> requestHandlers = new HashMap<Class, RequestInjector>();


    public RequestRegistry(final JsonMapper jsonMapper, final EventBus eventBus, final UrlIntentFactory urlIntentFactory,
                           final ServiceProvider serviceProvider, final EncryptionKeySource authEncryptionKeySource,
                           final EncryptionKeySource encryptionKeySource, final TokenManager tokenSource,
                           final StringDigest stringDigest, final PaymentMethodMapper paymentMethodMapper,
                           final LocalCardsStore localCardsStore, final SessionConfig sessionConfig,
                           final PaymentMethodStore paymentMethodStore, final SelectedPaymentMethod defaultSelectedPaymentMethod,
                           final SelectedMethodStore selectedMethodStore, final UsedPblStore usedPblStore,
                           final PaymentMethodsMapper paymentMethodsMapper, final PaymentMethodFinder paymentMethodFinder,
                           final ResultTypeHandlers resultTypeHandlers, final PendingTokenStore pendingTokenStore,
                           final EventPublisher eventPublisher) {

        // Each service is fetched once here and the same instance goes to every injector below
        // that takes it. The local names do not follow the types: authApiService holds a
        // PaymentApi and bankApiService holds an AuthApi.
        final PaymentApi authApiService = serviceProvider.getAuthService();
        final CardApi cardApiService = serviceProvider.getCardService();
        final AuthApi bankApiService = serviceProvider.getBankService();
        final PaymentService paymentService = serviceProvider.getPaymentService();
        final ApiFactory tokenApiService = serviceProvider.getTokenService();
        final UserProvider userService = serviceProvider.getUserService();
        // This is the holder's shared instance, and in this constructor only the selected-method
        // factory uses it. PaymentExecutorFactory instead gets the defaultSelectedPaymentMethod
        // argument.
        final SelectedPaymentMethod selectedPaymentMethod = SelectedPaymentMethodHolder.getInstance();


        // Kept in a local before it is registered; register accepts it as a RequestInjector like
        // the others.
        RetrieveSelectedPaymentMethodRequest.Factory paymentMethodFactory =
                new RetrieveSelectedPaymentMethodRequest.Factory(eventBus, paymentMethodMapper,
                        selectedPaymentMethod, paymentMethodFinder, authApiService, resultTypeHandlers);
        register(RetrievePaymentMethodsRequest.class, new RetrievePaymentMethodsRequestMembersInjector(authApiService,
                eventBus, paymentMethodsMapper));
        register(RetrieveSelectedPaymentMethodRequest.class, paymentMethodFactory);
        register(CreateCardRequest.class, new CreateCardRequestMembersInjector(cardApiService,
                authApiService, userService, eventBus, localCardsStore,
                selectedMethodStore, stringDigest, jsonMapper, sessionConfig, eventPublisher));
        // OAuth login gets both key sources, a new ErrorMapper, and a TokenMapper that reads time
        // from the SystemTimeSource singleton.
        register(OAuthLoginRequest.class, new OAuthLoginRequestInjector(bankApiService,
                new ErrorMapper(), authEncryptionKeySource, encryptionKeySource,
                new TokenMapper(SystemTimeSource.getInstance()), tokenSource, eventBus, eventPublisher));
        // The payment injector wraps a PaymentExecutorFactory assembled here from paymentService,
        // the default selected method, an AuthorizationSelector over urlIntentFactory and a chain
        // of new mappers. Those new mappers are not shared with any other entry.
        register(PaymentRequest.class, new PaymentRequestInjector(eventPublisher, paymentMethodFinder,
                authApiService, new PaymentExecutorFactory(paymentService, defaultSelectedPaymentMethod,
                        new AuthorizationSelector(urlIntentFactory), paymentMethodMapper,
                        new OrderMapperHolder(new OrderRequestMapper(new ComponentRegistry())),
                        new PaymentMethodTypeVisitor(), new PaymentResultMapper(new AuthorizationMapper()),
                        eventPublisher)));
        register(CvvRequest.class, new CvvRequestInjector(tokenApiService, eventPublisher, eventBus));
        register(UserIdentityRequest.class, new UserIdentityRequest.Factory(userService, eventBus));
        // Cancel receives only paymentService, the same instance the payment executor uses.
        register(CancelPaymentRequest.class, new CancelPaymentRequestInjector(paymentService));
        register(PasswordResetRequest.class, new PasswordResetRequest.Factory(userService, eventBus));
        // Logout gets the same two key sources as OAuth login and the same selectedMethodStore as
        // card creation, plus usedPblStore and pendingTokenStore, which no other entry receives.
        register(LogoutRequest.class, new LogoutRequest.Factory(authEncryptionKeySource,
                encryptionKeySource, usedPblStore, selectedMethodStore, pendingTokenStore));
        register(DeletePaymentMethodRequest.class, new DeletePaymentMethodRequestMembersInjector(authApiService,
                paymentMethodStore, eventBus, eventPublisher));
    }

    /**
     * put replaces any earlier entry, so registering a class twice keeps only the last injector.
     */
    private void register(Class request, RequestInjector handler) {
        requestHandlers.put(request, handler);
    }
}
