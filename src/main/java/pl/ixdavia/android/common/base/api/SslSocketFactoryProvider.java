/*
 * Implemented by the application context; createOkHttpClient installs its socket factory on each
 * client.
 */
package pl.ixdavia.android.common.base.api;

import android.support.annotation.Nullable;

import javax.net.ssl.SSLSocketFactory;

public interface SslSocketFactoryProvider {
    @Nullable
    SSLSocketFactory getSslSocketFactory();
}
