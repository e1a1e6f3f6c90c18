package pl.ixdavia.android.buyers.listings.config;

import android.support.annotation.NonNull;

import java.util.Locale;

public interface ResourcesConfig {

    @NonNull
    Locale getLocale();

    @NonNull
    String getHost();

}
