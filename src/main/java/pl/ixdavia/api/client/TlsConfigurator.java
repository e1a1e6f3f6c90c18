/*
 * Replaces an OkHttpClient's TLS socket factory with one from a fresh TLS SSLContext whose sole
 * trust manager is a PinningTrustManager around the given verifier. ApiClientBuilder calls
 * configure during build, and any failure in setting up the context is rewrapped as
 * GeneralSecurityException, which the builder then turns into BuildConfigurationException.
 */
package pl.ixdavia.api.client;

import com.squareup.okhttp.OkHttpClient;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import pl.ixdavia.api.ssl.CertificateChainVerifier;
import pl.ixdavia.api.ssl.PinningTrustManager;

final class TlsConfigurator {

    private final X509TrustManager trustManager;

    TlsConfigurator(CertificateChainVerifier verifier) {
        this.trustManager = new PinningTrustManager(verifier);
    }

    final void configure(OkHttpClient httpClient) throws GeneralSecurityException {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers let JSSE use its defaults.
            sslContext.init(null, new X509TrustManager[]{trustManager}, new SecureRandom());
            httpClient.setSslSocketFactory(sslContext.getSocketFactory());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            throw new GeneralSecurityException(e);
        }
    }
}
