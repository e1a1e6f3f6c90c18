/*
 * Installs a TLS socket factory on an OkHttpClient whose only trust manager is a
 * PinningTrustManager built from the given verifier, so server certificate chains are judged by
 * that verifier. configure changes the client passed in, and either checked failure from setting
 * up the context is rethrown as SecurityOverrideException.
 */
package pl.ixdavia.api;

import com.squareup.okhttp.OkHttpClient;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import pl.ixdavia.api.exception.SecurityOverrideException;
import pl.ixdavia.api.ssl.CertificateChainVerifier;
import pl.ixdavia.api.ssl.PinningTrustManager;

final class SslConfigurator {

    private final X509TrustManager trustManager;

    SslConfigurator(CertificateChainVerifier verifier) {
        this.trustManager = new PinningTrustManager(verifier);
    }

    final void configure(OkHttpClient client) throws SecurityOverrideException {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers leave JSSE to pick its default ones.
            sslContext.init(null, new X509TrustManager[]{trustManager}, new SecureRandom());
            client.setSslSocketFactory(sslContext.getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            throw new SecurityOverrideException(e);
        } catch (KeyManagementException e) {
            throw new SecurityOverrideException(e);
        }
    }
}
