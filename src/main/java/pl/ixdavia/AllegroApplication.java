/*
 * Application subclass whose onCreate fills static configuration holders for the offer, home,
 * listing and tracking modules. It then installs lifecycle, rate-dialog, experiment and session
 * services, builds the API configuration, module registry and navigation modules, starts
 * analytics, creates the shared API client and runs the one-time fixes. Screens reach these
 * through the provider interfaces it implements: getModule looks up the navigation map,
 * getApiConfig and getComponent return what onCreate built, and createPresenter makes overlay
 * presenters. The instance fields are set only in onCreate, so before it runs getApiConfig and
 * getComponent return null, and getModule does too.
 */
package pl.ixdavia;

import pl.ixdavia.android.common.base.variant.VariantRegistry;
import pl.ixdavia.experiment.OptimizelyExperimentProvider;
import pl.ixdavia.preinstall.PreinstallManager;
import pl.ixdavia.tracking.TrackerSetup;
import com.dordarex.android.tracker.config.ListingConfigHolder;
import java.util.Arrays;
import java.util.Locale;
import pl.ixdavia.android.buyers.home.CategoryDisplay;
import pl.ixdavia.android.buyers.home.config.ConfigRegistry;
import pl.ixdavia.android.buyers.home.config.HomeFeaturesConfig;
import pl.ixdavia.android.buyers.home.config.PopularCategoriesConfig;
import pl.ixdavia.android.buyers.listings.config.FeaturesConfig;
import pl.ixdavia.android.buyers.listings.config.ListingConfig;
import pl.ixdavia.android.buyers.listings.config.ResourcesConfig;
import pl.ixdavia.android.buyers.offers.config.OfferConfigs;
import pl.ixdavia.android.buyers.offers.config.OfferFeaturesConfig;
import pl.ixdavia.android.common.base.resources.ResourcesConfigHolder;
import pl.ixdavia.localization.AppConfigs;
import pl.ixdavia.localization.PopularCategory;
import pl.ixdavia.offer.NextBidCalculator;
import pl.ixdavia.offer.OfferResources;
import pl.ixdavia.util.AppVisibilityTracker;
import pl.ixdavia.util.RateManager;
import pl.ixdavia.util.lifecycle.ActivityLimitCallbacks;
import pl.ixdavia.util.lifecycle.AnnotationLimitRule;
import pl.ixdavia.util.lifecycle.SizeLimitRule;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cz.aukro.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import pl.ixdavia.android.buyers.home.navigation.HomeNavigator;
import pl.ixdavia.android.buyers.listings.actions.WatchActions;
import pl.ixdavia.android.buyers.offers.model.OfferLauncher;
import pl.ixdavia.android.buyers.offers.model.OfferNavigator;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.TrackerConfig;
import pl.ixdavia.android.common.analytics.TrackerConfigBuilder;
import pl.ixdavia.android.common.analytics.TrackerType;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.android.common.base.LoginStateStore;
import pl.ixdavia.android.common.base.Marker;
import pl.ixdavia.android.common.base.api.ApiConfig;
import pl.ixdavia.android.common.base.api.ApiConfigBuilder;
import pl.ixdavia.android.common.base.api.ApiConfigProvider;
import pl.ixdavia.android.common.base.api.SslSocketFactoryProvider;
import pl.ixdavia.android.common.base.categories.CategoryItem;
import pl.ixdavia.android.common.base.module.ActivityCreateModule;
import pl.ixdavia.android.common.base.module.ModuleProvider;
import pl.ixdavia.android.common.base.module.activity.OverlayArgs;
import pl.ixdavia.android.common.base.module.activity.OverlayPresenter;
import pl.ixdavia.android.common.base.module.activity.PresenterFactory;
import pl.ixdavia.android.common.base.module.activity.PresenterSupported;
import pl.ixdavia.auth.AccountManager;
import pl.ixdavia.gcm.GcmRegistrar;
import pl.ixdavia.routing.AppNavigator;
import pl.ixdavia.routing.ApplicationComponentProvider;
import pl.ixdavia.routing.EmptyOfferCallback;
import pl.ixdavia.routing.ListingOfferNavigator;
import pl.ixdavia.routing.ModuleActivityLauncher;
import pl.ixdavia.routing.ModuleRegistry;
import pl.ixdavia.routing.NavigationHandler;
import pl.ixdavia.routing.OfferDialogNavigator;
import pl.ixdavia.routing.ShowOfferModule;
import pl.ixdavia.routing.module.HomeController;
import pl.ixdavia.routing.module.ListingsController;
import pl.ixdavia.routing.module.MyAccountController;
import pl.ixdavia.search.login.LoginModule;

/**
 * The Application: creates the API configuration and client, the session, the module registry and
 * the modules that screens look up, and runs the one-time fixes.
 */
@PresenterSupported
public class AllegroApplication extends Application
        implements ModuleProvider, ApiConfigProvider, SslSocketFactoryProvider, ApplicationComponentProvider,
        PresenterFactory {

    /**
     * Static list, null until setCategories is called; onCreate never sets it.
     */
    private static List<CategoryItem> categories;

    private LoginStateStore userSession;
    private ApiConfig apiConfig;
    private ModuleRegistry component;
    /**
     * Keyed by the type a screen asks for, with one instance per key. getModule casts without
     * checking, so each value must implement its key type.
     */
    private final Map<Class<?>, Marker> modules = new HashMap<Class<?>, Marker>();

    public static List<CategoryItem> getCategories() {
        return categories;
    }

    public static void setCategories(List<CategoryItem> list) {
        categories = list;
    }

    /**
     * Static access to the session store that onCreate captures; null before then.
     */
    static LoginStateStore getUserSession(AllegroApplication application) {
        return application.userSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The configurations that the screens' modules read through their static holders.
        ResourcesConfigHolder.setConfig(AppConfigs.getResourcesConfig());
        // OfferResources receives this application as its context.
        OfferConfigs.setResourcesConfig(new OfferResources(this));
        // An empty anonymous body compiles only because the type declares no abstract methods, so
        // every feature keeps its default. The same holds for the home and listing feature configs
        // below.
        OfferConfigs.setFeaturesConfig(new OfferFeaturesConfig() {
        });
        OfferConfigs.setBidPriceProvider(new NextBidCalculator());
        ConfigRegistry.setHomeFeaturesConfig(new HomeFeaturesConfig() {
        });
        ConfigRegistry.setPopularCategoriesConfig(new PopularCategoriesConfig() {
            @NonNull
            @Override
            public List<CategoryDisplay> getPopularCategories() {
                // Every PopularCategory constant in declaration order; Arrays.asList gives a
                // fixed-size list.
                return Arrays.<CategoryDisplay>asList(PopularCategory.values());
            }
        });
        ListingConfig.setFeatures(new FeaturesConfig() {
        });
        ListingConfig.setResources(new ResourcesConfig() {
            @NonNull
            @Override
            public Locale getLocale() {
                // Asks AppConfigs on each call, so the listing locale follows the app's resources
                // config.
                return AppConfigs.getResourcesConfig().getLocale();
            }

            @NonNull
            @Override
            public String getHost() {
                // Resolved from the current resources on each call.
                return getString(R.string.offerHost);
            }
        });
        // Fully qualified because the listings package's ListingConfig is already imported under
        // that simple name.
        ListingConfigHolder.setConfig(new com.dordarex.android.tracker.config.ListingConfig() {
            @NonNull
            @Override
            public String getResourceName() {
                return getString(R.string.analyticsAccountId);
            }
        });
        // Registered before any activity is created, so every activity passes through both limit
        // rules.
        registerActivityLifecycleCallbacks(new ActivityLimitCallbacks(new AnnotationLimitRule(), new SizeLimitRule()));
        AppVisibilityTracker.install(this);
        // The rate dialog's bookkeeping: crashes, the first run, and runs at least 30 minutes apart.
        RateManager rateManager = new RateManager(this);
        rateManager.installCrashHandler();
        rateManager.initFirstRun();
        rateManager.updateRunCount();
        rateManager.markLastRun();
        OptimizelyExperimentProvider experiments = new OptimizelyExperimentProvider();
        experiments.initialize(this);
        // initialize runs before the provider is registered as the variant resolver.
        VariantRegistry.setResolver(experiments);
        new PreinstallManager(this).applyDefaultIfAbsent();
        // init has to come before getInstance. The captured store backs getUserSession, and
        // Allegro.session reaches the same store through getInstance.
        LoginStateStore.init(this);
        userSession = LoginStateStore.getInstance();
        TrackerSetup.install(this);
        apiConfig = new ApiConfigBuilder()
                .setApiUrl(getString(R.string.apiUrl))
                .setSecondaryApiUrl(getString(R.string.apiUrl))
                .setClientId(getString(R.string.apiClientId))
                .setPassword("")
                .setCountryId(56)
                .setAccessToken("")
                .setRefreshToken("")
                .setDeviceId(getPackageName())
                .setOauthClientId(getString(R.string.apiClientId))
                .setOauthSecret(getString(R.string.apiCertificatePin))
                .setLanguage(getString(R.string.apiLanguage))
                .setRegistrationUrl(AppConfigs.getResourcesConfig().getWebsiteUrl() + "/registration")
                .build();

        // ShowOfferModule goes in through the constructor, and the three controllers are added
        // afterwards with register.
        component = new ModuleRegistry(new ShowOfferModule());
        component.register(new HomeController());
        component.register(new ListingsController());
        component.register(new MyAccountController());

        // Fully qualified because HomeNavigator, the key type, is already imported from the home
        // navigation package.
        modules.put(HomeNavigator.class, new pl.ixdavia.routing.HomeNavigator());
        modules.put(NavigationHandler.class, new AppNavigator());
        modules.put(OfferNavigator.class, new OfferDialogNavigator());
        modules.put(OfferLauncher.class, new EmptyOfferCallback());
        modules.put(WatchActions.class, new ListingOfferNavigator());
        modules.put(ActivityCreateModule.class, new ModuleActivityLauncher());

        // A device counts as a tablet when smallestScreenWidthDp is at least 600, so 600 is a
        // tablet and 599 is not. Density is passed as text, so 2.0f becomes "2.0".
        TrackerConfig trackerConfig = new TrackerConfig(new TrackerConfigBuilder()
                .setAnalyticsCode(getString(R.string.analyticsAccountId))
                .setDeviceDensity(String.valueOf(getResources().getDisplayMetrics().density))
                .setDeviceModel(android.os.Build.MODEL)
                .setSdkVersion(String.valueOf(android.os.Build.VERSION.SDK_INT))
                .setPackageName(getPackageName())
                .setDeviceId(getPackageName())
                .setUserInfoListener(new UserInfoProvider(this))
                .setErrorListener(new CrashReporter(this))
                .setTablet(getResources().getConfiguration().smallestScreenWidthDp >= 600)
                .setTrackingEnabled(false));
        // Every TrackerType constant is started with the same configuration.
        AnalyticsManager.init(this, trackerConfig, TrackerType.values());

        // Allegro.apiClient stays null until this line runs.
        Allegro.apiClient = new ApiClientFactory().createApiClient(this);

        // Both fixes below read and write the same default preferences file.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        new ApiSecretChangeFix(this, new AccountManager(this), preferences).perform();
        new GcmReregisterFixInvoker(new GcmRegistrar(this), preferences).runOnce();
        RegistrationBridge.register(this);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Marker> T getModule(@NonNull Class<T> type) {
        // A type with no entry gives null from the map. A value of the wrong type fails with
        // ClassCastException at the caller's assignment, not here.
        return (T) modules.get(type);
    }

    @NonNull
    /** Overlays track their screen and hand login states on to the activity. */
    @Override
    public OverlayPresenter createPresenter(OverlayArgs args) {
        // Each call builds a new LoginModule; nothing is cached.
        return new LoginModule(args);
    }

    @Override
    public ApiConfig getApiConfig() {
        return apiConfig;
    }

    @Nullable
    @Override
    public SSLSocketFactory getSslSocketFactory() {
        // SSLSocketFactory.getDefault is declared to return SocketFactory, hence the cast.
        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }

    @Override
    public ModuleRegistry getComponent() {
        // The registry built in onCreate; null before it runs.
        return component;
    }
}
