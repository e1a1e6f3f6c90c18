/*
 * Holds one Czech configuration, created when the class loads. The features accessor and the
 * resources accessor return that same object, so the two can never differ.
 */
package pl.ixdavia.localization;

/**
 * The configuration of the country that the application is built for.
 */
public final class AppConfigs {

    private static final AppConfigs INSTANCE = new AppConfigs(new CzechConfig());

    private final CzechConfig config;

    private AppConfigs(final CzechConfig config) {
        this.config = config;
    }

    public static AppConfigs getInstance() {
        return INSTANCE;
    }

    public static CzechConfig getFeaturesConfig() {
        return INSTANCE.config;
    }

    public static CzechConfig getResourcesConfig() {
        return INSTANCE.config;
    }
}
