/*
 * Runs SDK requests off the main thread: send packs a Parcelable Request into an Intent, and the
 * IntentService hands each intent to onHandleIntent on its worker thread. onCreate first resolves
 * the REST environment from the configuration provider, then builds the header interceptor and the
 * whole object graph behind a RequestErrorHandler, whose RequestRegistry maps request classes to
 * handlers. Each request gets its handler injected and is executed; on an HTTP 401 the merchant
 * credentials are dropped and it runs once more, and other failures go to the RequestErrorHandler.
 * The graph shares one "payu_sdk_preferences" file and one EventBus, and the network layer is
 * mocked or real depending on the environment.
 */
package com.payu.android.sdk.payment.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.payu.android.sdk.internal.ContextBundle;
import com.payu.android.sdk.internal.HeaderInterceptor;
import com.payu.android.sdk.internal.ConfigurationHolder;
import com.payu.android.sdk.internal.InstallationHashStore;
import com.payu.android.sdk.internal.DeviceHeader;
import com.payu.android.sdk.internal.InstallIdHeader;
import com.payu.android.sdk.internal.AppNameHeader;
import com.payu.android.sdk.internal.AppVersionHeader;
import com.payu.android.sdk.internal.OsHeader;
import com.payu.android.sdk.internal.OsVersionHeader;
import com.payu.android.sdk.internal.SdkNameHeader;
import com.payu.android.sdk.internal.RootHeader;
import com.payu.android.sdk.internal.SdkVersionHeader;
import com.payu.android.sdk.internal.EventBus;
import com.payu.android.sdk.internal.EncryptionKeyProvider;
import com.payu.android.sdk.internal.KeyStoreClient;
import com.payu.android.sdk.internal.KeyStoreClientFactory;
import com.payu.android.sdk.internal.KeyStoreAvailability;
import com.payu.android.sdk.internal.UrlIntentFactory;
import com.payu.android.sdk.internal.ActiveMethodVisitor;
import com.payu.android.sdk.internal.PblOnlyVisitor;
import com.payu.android.sdk.internal.SelectedMethodStore;
import com.payu.android.sdk.internal.configuration.ConfigurationDataProviderHolder;
import com.payu.android.sdk.internal.configuration.EnvironmentClassPathScanner;
import com.payu.android.sdk.internal.configuration.RestEnvironmentResolver;
import com.payu.android.sdk.internal.PaymentMethodStore;
import com.payu.android.sdk.internal.SelectedPaymentMethod;
import com.payu.android.sdk.internal.SelectedPaymentMethodHolder;
import com.payu.android.sdk.internal.StringDigest;
import com.payu.android.sdk.internal.CardTypeChainHolder;
import com.payu.android.sdk.internal.CardTypeMatcher;
import com.payu.android.sdk.internal.MaestroCardMatcher;
import com.payu.android.sdk.internal.MasterCardMatcher;
import com.payu.android.sdk.internal.CardLengthMatcher;
import com.payu.android.sdk.internal.VisaCardMatcher;
import com.payu.android.sdk.internal.PaymentMethodMapper;
import com.payu.android.sdk.internal.LocalCardsStore;
import com.payu.android.sdk.internal.Constants;
import com.payu.android.sdk.internal.RegistryHolder;
import com.payu.android.sdk.internal.UsedPblStore;
import com.payu.android.sdk.internal.PendingTokenStore;
import com.payu.android.sdk.internal.PaymentMethodSorter;
import com.payu.android.sdk.internal.EncryptionKeySource;
import com.payu.android.sdk.internal.ApiClient;
import com.payu.android.sdk.internal.RestAdapterFactory;
import com.payu.android.sdk.internal.Interceptors;
import com.payu.android.sdk.internal.MockServiceProvider;
import com.payu.android.sdk.internal.RestServiceProvider;
import com.payu.android.sdk.internal.ServiceProvider;
import com.payu.android.sdk.internal.ApiConfig;
import com.payu.android.sdk.internal.StorageModule;
import com.payu.android.sdk.internal.ErrorMapper;
import com.payu.android.sdk.internal.AuthHeaderInterceptor;
import com.payu.android.sdk.internal.TokenMapper;
import com.payu.android.sdk.internal.UserType;
import com.payu.android.sdk.internal.Encryptor;
import com.payu.android.sdk.internal.TokenProviderFactory;
import com.payu.android.sdk.internal.TokenRefresher;
import com.payu.android.sdk.internal.PaymentMethodsMapper;
import com.payu.android.sdk.internal.SessionConfig;
import com.payu.android.sdk.internal.PaymentMethodFinderImpl;
import com.payu.android.sdk.internal.MockTokenProviderService;
import com.payu.android.sdk.internal.MockCardApi;
import com.payu.android.sdk.internal.MockCvvApi;
import com.payu.android.sdk.internal.MockAuthApi;
import com.payu.android.sdk.internal.MockTokenStore;
import com.payu.android.sdk.internal.CardStorage;
import com.payu.android.sdk.internal.PaymentMethodsService;
import com.payu.android.sdk.internal.PlaceholderStub;
import com.payu.android.sdk.internal.MockUserService;
import com.payu.android.sdk.internal.TokenManager;
import com.payu.android.sdk.internal.TokenHandlerSet;
import com.payu.android.sdk.internal.DispatchingPaymentService;
import com.payu.android.sdk.internal.MockConfig;
import com.payu.android.sdk.internal.CardTokenHandler;
import com.payu.android.sdk.internal.PblTokenHandler;
import com.payu.android.sdk.internal.PexTokenHandler;
import com.payu.android.sdk.internal.RootDetector;
import com.payu.android.sdk.internal.BaseSdkException;
import com.payu.android.sdk.internal.ErrorEventException;
import com.payu.android.sdk.internal.RetrofitErrorException;
import com.payu.android.sdk.internal.RequestErrorHandler;
import com.payu.android.sdk.internal.RequestRegistry;
import com.payu.android.sdk.internal.NoOpRequestHandler;
import com.payu.android.sdk.internal.CardNumberFormatter;
import com.payu.android.sdk.internal.ProviderHolder;
import com.payu.android.sdk.internal.ExternalServiceFactory;
import com.payu.android.sdk.internal.JsonMapper;
import com.payu.android.sdk.internal.RestUserService;
import com.payu.android.sdk.internal.HeaderCollector;
import com.payu.android.sdk.internal.SystemTimeSource;
import com.payu.android.sdk.internal.ResultTypeHandlers;
import com.payu.android.sdk.internal.PaymentValueHandler;
import com.payu.android.sdk.internal.PaymentCodeHandler;
import com.payu.android.sdk.internal.TranslatedLabelHandler;
import com.payu.android.sdk.internal.StaticContentUrlBuilder;
import com.payu.android.sdk.internal.rest.environment.RestEnvironment;
import com.payu.android.sdk.internal.rest.request.Request;
import com.payu.android.sdk.internal.translation.TranslationFactory;
import com.payu.android.sdk.internal.ErrorTypeMapper;
import com.payu.android.sdk.internal.EventPublisher;
import com.payu.android.sdk.payment.configuration.ConfigurationDataProvider;
import com.payu.android.sdk.payment.event.ErrorType;

import retrofit.MockAuthorizationTokenExtractor;
import retrofit.MockRestAdapter;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Response;

public class PaymentEntrypointService extends IntentService {

    private static final String simpleName = PaymentEntrypointService.class.getSimpleName();
    /**
     * Built in onCreate and read on each onHandleIntent: its requestRegistry supplies handlers,
     * and its configuration is where the 401 path drops merchant credentials.
     */
    private RequestErrorHandler requestExecutor;
    /**
     * Replaced in onCreate by the environment resolved from configuration.
     */
    private RestEnvironment environment;

    public PaymentEntrypointService() {
        super("PaymentEntrypointService");
    }

    /**
     * onCreate reassigns environment, so a value given here only lasts until the service is
     * created.
     */
    public PaymentEntrypointService(RestEnvironment environment) {
        super("PaymentEntrypointService");
        this.environment = environment;
    }

    /**
     * The Request travels as a Parcelable extra under "request_extra", the key getRequest reads
     * back; startService queues the intent, and the IntentService processes queued intents one at
     * a time.
     */
    public static void send(Context context, Request request) {
        Intent intent = new Intent(context, PaymentEntrypointService.class);
        intent.putExtra("request_extra", request);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The configuration provider supplies the environment setting, and the resolver turns it
        // into a RestEnvironment using the application's ApplicationInfo.
        ConfigurationDataProvider configurationProviderHolder
                = ConfigurationDataProviderHolder.getInstance(this);
        RestEnvironmentResolver environmentResolver
                = new RestEnvironmentResolver(new EnvironmentClassPathScanner(getApplicationContext().getApplicationInfo()));
        // environment must be set before createRequestExecutor, which passes it to the token
        // provider, the REST adapters and the content URL builders.
        environment = environmentResolver.get(configurationProviderHolder.getEnvironment());
        // The header interceptor is built first because createRequestExecutor hands it down to the
        // authorized REST adapter.
        RequestInterceptor interceptor = createFingerprintInterceptor();
        requestExecutor = createRequestExecutor(interceptor, environment);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // getParcelableExtra returns null when the intent lacks "request_extra", and checkNotNull
        // then throws NullPointerException before any handler runs.
        Request request = getRequest(intent);
        Preconditions.checkNotNull(request);
        RequestErrorHandler executor = this.requestExecutor;
        RequestRegistry registry = executor.requestRegistry;
        Class<?> requestClass = request.getClass();
        // The handler is looked up by the request's exact runtime class, and a class with no entry
        // gets a NoOpRequestHandler. inject runs once, before the first execute, and is not
        // repeated for the retry below.
        MoreObjects.firstNonNull(registry.requestHandlers.get(requestClass), new NoOpRequestHandler()).inject(request);
        try {
            request.execute();
        } catch (RetrofitErrorException exception) {
            Response response = exception.retrofitError.getResponse();
            // A null response, as with a failure that produced no HTTP reply, is not treated as a
            // 401 and goes to the else branch without a retry.
            if (response != null && response.getStatus() == 401) {
                // drop the rejected merchant token and try once more
                executor.configuration.removeCredentials(UserType.MERCHANT_USER);
                try {
                    // The retry reuses the same request object, already injected; a second 401
                    // here is reported through handle and not retried again.
                    request.execute();
                } catch (RetrofitErrorException retryException) {
                    executor.handle(retryException, ErrorTypeMapper.toErrorType(retryException.retrofitError));
                } catch (ErrorEventException retryException) {
                    executor.handle(retryException, ErrorType.GENERIC_ERROR);
                } catch (BaseSdkException ignored) {
                }
            } else {
                // Non-401 Retrofit failures are mapped to an ErrorType by ErrorTypeMapper and
                // reported without a retry.
                executor.handle(exception, ErrorTypeMapper.toErrorType(exception.retrofitError));
            }
        } catch (ErrorEventException exception) {
            // ErrorEventException is always reported as GENERIC_ERROR. Any other BaseSdkException
            // ends the request without a handleError call.
            executor.handle(exception, ErrorType.GENERIC_ERROR);
        } catch (BaseSdkException ignored) {
        }
    }

    /**
     * Package-private hook that replaces the executor built in onCreate; because onCreate assigns
     * this field, a value set before onCreate runs is overwritten.
     */
    void setRequestExecutor(RequestErrorHandler requestExecutor) {
        this.requestExecutor = requestExecutor;
    }

    /**
     * Collects nine header sources into one HeaderInterceptor; the install-id source reads the
     * same "payu_sdk_preferences" file the rest of the graph uses, and the device source reads the
     * current resource Configuration.
     */
    private RequestInterceptor createFingerprintInterceptor() {
        Configuration configuration = getResources().getConfiguration();
        new Constants();
        SharedPreferences preferences = getSharedPreferences("payu_sdk_preferences", Context.MODE_PRIVATE);
        ContextBundle contextBundle
                = new ContextBundle(this, configuration, preferences);
        HeaderInterceptor headerInterceptor = new HeaderInterceptor();
        headerInterceptor.addHeader(new InstallIdHeader(new InstallationHashStore(contextBundle.preferences)));
        headerInterceptor.addHeader(new DeviceHeader(new ConfigurationHolder(contextBundle.configuration)));
        headerInterceptor.addHeader(new SdkVersionHeader());
        headerInterceptor.addHeader(new OsHeader());
        headerInterceptor.addHeader(new OsVersionHeader());
        RootDetector rootDetector = new RootDetector();
        headerInterceptor.addHeader(new RootHeader(rootDetector));
        headerInterceptor.addHeader(new AppNameHeader(contextBundle.context));

        headerInterceptor.addHeader(new AppVersionHeader(contextBundle.context));
        headerInterceptor.addHeader(new SdkNameHeader());
        return headerInterceptor;
    }

    /**
     * Returns a fresh LocalCardsStore on each call; createRequestExecutor calls it twice, so
     * PaymentMethodFinderImpl and RequestRegistry hold separate instances over the same
     * preferences.
     */
    private LocalCardsStore createLocalPaymentMethodDao(SharedPreferences registry,
                                                        EventPublisher bus) {
        return new LocalCardsStore(registry, bus);
    }

    /**
     * The refresher takes the bank service from the ServiceProvider, so it can only be built after
     * that provider exists; client is the token store picked in createRequestExecutor.
     */
    private TokenRefresher createOAuthRefreshRequest(ServiceProvider serviceProvider, EncryptionKeySource client) {
        TokenMapper tokenMapper = new TokenMapper(SystemTimeSource.getInstance());
        ErrorMapper errorMapper = new ErrorMapper();
        return new TokenRefresher(serviceProvider.getBankService(), client, tokenMapper, errorMapper);
    }

    /**
     * Wires the request-handling graph and returns it as a RequestErrorHandler. The steps depend
     * on each other in a fixed order: stores first, then the token store choice, then the
     * TokenManager, then the ServiceProvider that needs it, and last the refresher that needs
     * both.
     */
    private RequestErrorHandler createRequestExecutor(RequestInterceptor headerInterceptor,
                                               RestEnvironment environment) {
        new ProviderHolder();
        // This bus instance feeds both the EventPublisher and the RequestRegistry.
        EventBus bus = ProviderHolder.getInstance();
        EventPublisher publisher = new EventPublisher(bus);
        ErrorTypeMapper errorMapper = new ErrorTypeMapper();
        new Constants();
        // Same preferences file as the header interceptor; the storage module, the selected-method
        // store, the pending-token store and UsedPblStore all work on it.
        SharedPreferences registry = getSharedPreferences("payu_sdk_preferences", Context.MODE_PRIVATE);
        StorageModule daoFactory = createTokenDaoFactory(registry);
        // Not reassigned by the credential checks below; this store and payuSessionStore go to
        // RequestRegistry as they are.
        EncryptionKeySource merchantSessionStore = daoFactory.createStore();
        // createDefault builds a store without daoFactory; the branches below make their own
        // separate createDefault calls.
        EncryptionKeySource payuSessionStore = StorageModule.createDefault();

        StringDigest stringDigest = new StringDigest();
        PaymentMethodMapper paymentMethodMapper = new PaymentMethodMapper();
        SelectedMethodStore selectedMethodDao = new SelectedMethodStore(registry, publisher);

        SelectedPaymentMethod methodHolder = SelectedPaymentMethodHolder.getInstance();

        ActiveMethodVisitor activeMethodVisitor = new ActiveMethodVisitor();
        PblOnlyVisitor pblOnlyVisitor = new PblOnlyVisitor();
        JsonMapper converter = new JsonMapper();
        PendingTokenStore pendingTokenStore = new PendingTokenStore(
                registry, converter);
        // One sorter instance is shared by PaymentMethodStore, PaymentMethodsMapper and
        // PaymentMethodFinderImpl.
        PaymentMethodSorter paymentMethodSorter = new PaymentMethodSorter(pendingTokenStore,
                stringDigest);
        PaymentMethodStore paymentMethodStore
                = new PaymentMethodStore(selectedMethodDao, stringDigest, activeMethodVisitor, paymentMethodSorter);
        PackageManager packageManager = getPackageManager();
        UrlIntentFactory intentFactory = new UrlIntentFactory(packageManager);
        SessionConfig sessionConfig = new SessionConfig();

        // A second createStore call; this store is the one checked, possibly replaced, and then
        // given to the TokenManager, the refresher and RequestErrorHandler.
        EncryptionKeySource store = daoFactory.createStore();

        // Three outcomes: no PAYU_USER credentials gives a default store; credentials on a device
        // that is not rooted keep this store; credentials on a rooted device trigger the move
        // below.
        if (store.hasCredentials(UserType.PAYU_USER)) {
            if (RootDetector.isDeviceRooted()) {
                // move the merchant credentials to a default store and remove the stored key
                EncryptionKeySource sessionStore = StorageModule.createDefault();
                UserType merchantUser = UserType.MERCHANT_USER;
                // getCredentials is called once to test presence and once to take the value; only
                // merchant credentials are copied, while the PAYU_USER ones are removed without a
                // copy.
                if (store.getCredentials(merchantUser).isPresent()) {
                    sessionStore.saveCredentials(merchantUser,
                            store.getCredentials(merchantUser).get());
                }
                store.removeCredentials(UserType.PAYU_USER);
                store.removeCredentials(UserType.MERCHANT_USER);
                store = sessionStore;
                EncryptionKeyProvider keyProvider = daoFactory.recipientProvider;
                // The contains check means remove runs only for an alias that exists.
                if (keyProvider.keyStore.contains("payu_sdk_key_1.0")) {
                    keyProvider.keyStore.remove("payu_sdk_key_1.0");
                }
            }
        } else {
            store = StorageModule.createDefault();
        }
        // TokenManager is built without a refresh request. The refresh request needs the
        // ServiceProvider below, which in turn needs this TokenManager for its AuthHeaderInterceptor.
        TokenManager tokenManager = createTokenProvider(store,
                ConfigurationDataProviderHolder.getInstance(this),
                environment);
        // Shared by PaymentMethodsMapper, PaymentMethodFinderImpl and RequestRegistry, and it
        // publishes through the same publisher as the other stores.
        UsedPblStore usedPblStore = new UsedPblStore(registry, converter, publisher);
        ServiceProvider serviceProvider = createRestServiceFactory(headerInterceptor,
                environment,
                tokenManager);
        PaymentCodeHandler paymentCodeHandler = new PaymentCodeHandler();
        CardNumberFormatter cardNumberFormatter = new CardNumberFormatter();
        PaymentValueHandler paymentValueHandler = new PaymentValueHandler(cardNumberFormatter);

        TranslatedLabelHandler translatedLabelHandler
                = new TranslatedLabelHandler(TranslationFactory.getInstance());
        ResultTypeHandlers resultTypeHandlers
                = new ResultTypeHandlers(paymentCodeHandler, paymentValueHandler, translatedLabelHandler);

        // This assignment replaces the null passed in createTokenProvider, so it must come after
        // createRestServiceFactory has built the provider the refresher uses.
        tokenManager.tokenHolder = createOAuthRefreshRequest(serviceProvider, store);

        PaymentMethodsMapper mapper = new PaymentMethodsMapper(usedPblStore,
                paymentMethodSorter, pblOnlyVisitor);

        PaymentMethodFinderImpl storeService
                = new PaymentMethodFinderImpl(paymentMethodStore,
                createLocalPaymentMethodDao(RegistryHolder.getInstance(), publisher), usedPblStore,
                paymentMethodSorter);
        // RequestRegistry gets merchantSessionStore and payuSessionStore rather than the chosen
        // store; the chosen store reaches it through tokenManager.
        RequestRegistry registrar = new RequestRegistry(converter, bus, intentFactory,
                serviceProvider, merchantSessionStore, payuSessionStore, tokenManager, stringDigest, paymentMethodMapper,
                createLocalPaymentMethodDao(RegistryHolder.getInstance(), publisher),
                sessionConfig, paymentMethodStore, methodHolder, selectedMethodDao,
                usedPblStore, mapper, storeService, resultTypeHandlers, pendingTokenStore, publisher);

        // RequestErrorHandler receives the chosen store, not merchantSessionStore.
        return new RequestErrorHandler(publisher, registrar, errorMapper, store);
    }

    /**
     * Builds the network layer: a MockServiceProvider with local fakes when
     * environment.isMockingNetwork() is true, otherwise a RestServiceProvider. In both branches
     * only the adapter from createAuthorizedAdapter is given the combined header and auth
     * interceptor.
     */
    private ServiceProvider createRestServiceFactory(RequestInterceptor headerInterceptor,
                                                     RestEnvironment environment,
                                                     TokenManager tokenManager) {
        AuthHeaderInterceptor tokenHandler = new AuthHeaderInterceptor(tokenManager);
        RestAdapterFactory settingsProvider = new RestAdapterFactory(this);
        StaticContentUrlBuilder contentUrlBuilder = new StaticContentUrlBuilder(environment);
        ApiConfig adapterFactory = new ApiConfig(this, settingsProvider, contentUrlBuilder);
        RequestInterceptor interceptor
                = Interceptors.combine(headerInterceptor, tokenHandler);
        if (environment.isMockingNetwork()) {
            RestAdapter serviceAdapter
                    = adapterFactory.settings.createAuthorizedAdapter(environment, interceptor);
            RestAdapter simpleAdapter
                    = adapterFactory.settings.createAdapter(environment);
            RestAdapter ecAdapter
                    = RestAdapterFactory.createStandaloneAdapter(environment);
            // Each adapter is wrapped as a MockRestAdapter; the authorized serviceAdapter also
            // goes to MockAuthorizationTokenExtractor below.
            MockRestAdapter tokenAdapter = ApiConfig.createMockAdapter(serviceAdapter);
            MockRestAdapter restAdapter = ApiConfig.createMockAdapter(simpleAdapter);
            MockRestAdapter ecbackendAdapter = ApiConfig.createMockAdapter(ecAdapter);

            new PlaceholderStub();
            // Both CardStorage instances and MockTokenStore read this one file, each with its own
            // JsonMapper.
            SharedPreferences registry
                    = adapterFactory.context.getSharedPreferences("mock_preferences", Context.MODE_PRIVATE);
            JsonMapper converter = new JsonMapper();
            CardStorage cardStorage = new CardStorage(registry, converter);
            MockTokenStore binTypes = new MockTokenStore(registry, converter);
            JsonMapper converterTwo = new JsonMapper();
            CardStorage cardTwo = new CardStorage(registry, converterTwo);
            HeaderCollector headerCollector = new HeaderCollector();
            MockAuthorizationTokenExtractor tokenStorage
                    = new MockAuthorizationTokenExtractor(headerCollector, serviceAdapter);
            StaticContentUrlBuilder builder = adapterFactory.config;
            PaymentMethodsService methodsService
                    = new PaymentMethodsService(cardTwo, binTypes, tokenStorage, builder);
            CardTypeMatcher visaMatcher = new VisaCardMatcher();
            CardTypeMatcher maestro = new MaestroCardMatcher();
            CardTypeMatcher master = new MasterCardMatcher();
            CardTypeMatcher length = new CardLengthMatcher();
            // The chain runs maestro, then length, then visa, then master, and master's next is
            // not set here; all links are set before the head goes into CardTypeChainHolder.
            visaMatcher.next = master;
            length.next = visaMatcher;
            maestro.next = length;
            CardTypeChainHolder holder = new CardTypeChainHolder(maestro);
            // A second StaticContentUrlBuilder for the same environment, separate from
            // adapterFactory.config, which the methods service uses.
            StaticContentUrlBuilder urlBuilder = new StaticContentUrlBuilder(environment);
            MockCardApi paymentInstrumentsService
                    = new MockCardApi(cardStorage, holder, converter, urlBuilder);
            MockAuthApi paymentInstrumentsService2
                    = new MockAuthApi(binTypes);
            PexTokenHandler pexTokenHandler = new PexTokenHandler();
            MockConfig mockConfig = new MockConfig();
            CardTokenHandler cardTokenHandler = new CardTokenHandler(mockConfig);
            PblTokenHandler pblTokenHandler = new PblTokenHandler();
            // The three token handlers are grouped for DispatchingPaymentService, and only the
            // card handler gets the MockConfig.
            TokenHandlerSet handlerSet
                    = new TokenHandlerSet(cardTokenHandler, pexTokenHandler, pblTokenHandler);
            DispatchingPaymentService service
                    = new DispatchingPaymentService(handlerSet);
            MockCvvApi instrumentStatusService
                    = new MockCvvApi();
            MockUserService userService = new MockUserService();

            // The adapter arguments here go token, rest, ecbackend, while RestServiceProvider
            // below takes token, ecbackend, rest, so the two argument lists are not
            // interchangeable.
            return new MockServiceProvider(tokenAdapter, restAdapter,
                    ecbackendAdapter, methodsService,
                    paymentInstrumentsService, paymentInstrumentsService2,
                    service, instrumentStatusService, userService);
        }

        RestAdapter tokenAdapter
                = adapterFactory.settings.createAuthorizedAdapter(environment,
                interceptor);
        RestAdapter restAdapter
                = adapterFactory.settings.createAdapter(environment);
        // Uses the same builder settings as the other adapters but with the endpoint set from
        // environment.getCpmEndpointUrl(), passed through toEndpointUrl.
        RestAdapter ecbackendAdapter
                = adapterFactory.settings.createAdapterBuilder(environment)
                .setEndpoint(RestAdapterFactory.toEndpointUrl(environment.getCpmEndpointUrl())).build();
        // Built by the static factory method rather than through adapterFactory.settings, and
        // passed to RestServiceProvider next to the RestUserService built on ApiClient.
        RestAdapter ecAdapter = RestAdapterFactory.createStandaloneAdapter(environment);
        RestAdapterFactory settings = adapterFactory.settings;
        ApiClient ecService
                = new ApiClient(settings, environment);
        RestUserService userService
                = new RestUserService(ecService);

        return new RestServiceProvider(tokenAdapter,
                ecbackendAdapter, restAdapter, ecAdapter, userService);
    }

    /**
     * Builds the StorageModule that createStore draws on: one KeyStoreClient is shared by the
     * availability check and the key provider, and the Encryptor gets its own RootDetector.
     */
    private StorageModule createTokenDaoFactory(SharedPreferences prefs) {
        new KeyStoreClientFactory();
        KeyStoreClient keyStoreClient = KeyStoreClientFactory.create();

        KeyStoreAvailability availability
                = new KeyStoreAvailability(this, keyStoreClient);

        EncryptionKeyProvider encryptionKeyProvider
                = new EncryptionKeyProvider(keyStoreClient);
        RootDetector rootDetector = new RootDetector();
        Encryptor encryptor = new Encryptor(new JsonMapper(),
                rootDetector);
        return new StorageModule(prefs, availability,
                encryptionKeyProvider, encryptor, rootDetector);
    }

    /**
     * Creates the TokenManager with null in its fourth argument; createRequestExecutor later sets
     * tokenHolder once the ServiceProvider exists. client is the token store picked by the
     * credential and root checks.
     */
    private TokenManager createTokenProvider(EncryptionKeySource client,
                                             ConfigurationDataProvider provider,
                                             RestEnvironment environment) {

        MockTokenProviderService keyStore
                = new MockTokenProviderService(this);
        ExternalServiceFactory factory
                = new ExternalServiceFactory();

        TokenProviderFactory accessProvider
                = new TokenProviderFactory(provider, environment, factory, keyStore);
        TokenMapper tokenParsingStrategy = new TokenMapper(SystemTimeSource.getInstance());

        return new TokenManager(this, client, tokenParsingStrategy, null, accessProvider);
    }

    private Request getRequest(Intent intent) {
        return intent.getParcelableExtra("request_extra");
    }
}
