/*
 * Base for API calls: a subclass implements perform, and callers run it through execute.
 * Subclasses get URLs built from the configured API address, and an HTTP POST client with a
 * timeout of 30000. When the configuration enables SSL verification, the client uses a socket
 * factory that trusts only the certificate bundled as an asset. That factory sits in a static
 * field shared by all instances and is built on the first call that needs it. If the build throws
 * one of the caught exceptions, or verification is off, a default client is returned instead.
 */
package pl.ixdavia.auth.payu;

import android.content.Context;

import com.google.common.base.Joiner;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

import pl.ixdavia.android.common.base.api.ApiConfigLoader;
import pl.ixdavia.auth.ApiException;
import pl.ixdavia.common.http.HttpException;
import pl.ixdavia.common.http.HttpPostClient;

public abstract class BaseApiTask {
    private final Context context;
    /**
     * Shared by all instances and null until a build succeeds, so a failed build is tried again on
     * the next call made with verification on.
     */
    private static SSLSocketFactory sslSocketFactory;
    private static final String TAG = BaseApiTask.class.getSimpleName();

    public BaseApiTask(Context context) {
        this.context = context;
    }

    /**
     * Declares the checked exceptions that perform may raise without declaring them, so callers of
     * execute must handle them.
     */
    public final void execute() throws ApiException, HttpException, IOException, InterruptedException {
        this.perform();
    }

    protected final String buildUrl(String version, String path) {
        String baseUrl = ApiConfigLoader.getProvider(this.context).getApiConfig().getApiUrl();
        // Example: base URL B, version v2 and path token/token.json give
        // B/api/v2/token/token.json; Joiner throws NullPointerException if any part is null.
        return Joiner.on("/").join(baseUrl, "api", version, path);
    }

    protected abstract void perform();

    protected final HttpPostClient createHttpClient() {
        HttpPostClient client;
        if (ApiConfigLoader.getProvider(this.context).getApiConfig().isSslVerificationEnabled()) {
            Context context = this.context;
            // The pinned socket factory is built once from the bundled certificate and shared afterwards.
            if (sslSocketFactory == null) {
                InputStream stream = null;

                try {
                    // Reads one X.509 certificate from the asset, stores it alone under the alias
                    // ca in an empty key store, and hands that store to PinnedSocketFactory.
                    stream = context.getAssets().open("payu_keystore");
                    CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                    Certificate certificate = certificateFactory.generateCertificate(stream);
                    KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                    // load(null, null) initialises an empty store; setCertificateEntry throws
                    // KeyStoreException on a store that was never loaded.
                    keyStore.load(null, null);
                    keyStore.setCertificateEntry("ca", certificate);
                    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    trustManagerFactory.init(keyStore);
                    X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, new TrustManager[]{trustManager}, null);
                    sslSocketFactory = new PinnedSocketFactory(keyStore);
                } catch (NoSuchAlgorithmException e) {
                    try {
                        stream.close();
                    } catch (Exception ex) {
                    }
                } catch (CertificateException e) {
                    try {
                        stream.close();
                    } catch (Exception ex) {
                    }
                } catch (KeyManagementException e) {
                    try {
                        stream.close();
                    } catch (Exception ex) {
                    }
                } catch (UnrecoverableKeyException e) {
                    try {
                        stream.close();
                    } catch (Exception ex) {
                    }
                } catch (KeyStoreException e) {
                    try {
                        stream.close();
                    } catch (Exception ex) {
                    }
                } catch (IOException e) {
                    try {
                        stream.close();
                    } catch (Exception ex) {
                    }
                } finally {
                    // Runs on success and failure alike, so the asset stream is closed once the
                    // certificate has been read.
                    try {
                        stream.close();
                    } catch (Exception ex) {
                    }
                }
            }

            SSLSocketFactory factory = sslSocketFactory;
            // Null here means the build failed on this call or an earlier one, and the client is
            // created without the pinned factory.
            if (factory != null) {
                HttpPostClient httpClient = new HttpPostClient(sslSocketFactory);
                httpClient.setTimeout(30000);
                client = httpClient;
            } else {
                HttpPostClient httpClient = new HttpPostClient();
                httpClient.setTimeout(30000);
                client = httpClient;
            }
        } else {
            // Verification is off in the configuration, so a plain client is made with the same
            // timeout.
            HttpPostClient httpClient = new HttpPostClient();
            httpClient.setTimeout(30000);
            client = httpClient;
        }

        return client;
    }
}
