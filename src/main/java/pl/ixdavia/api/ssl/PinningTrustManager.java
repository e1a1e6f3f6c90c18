package pl.ixdavia.api.ssl;

import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Implementation of trustManager interface
 */
public final class PinningTrustManager implements X509TrustManager {
    /**
     * The only source of pin decisions in this class.
     */
    private final CertificateChainVerifier chainVerifier;

    /**
     * Initialize this class instance with the chain verifier passed as argument
     * @param chainVerifier
     */
    public PinningTrustManager(final CertificateChainVerifier chainVerifier) {
        // The chain verifier is not null-checked here, so a null one fails on the first server
        // check.
        this.chainVerifier = chainVerifier;
    }
    
    /*
     * (non-Javadoc)
     * @see javax.net.ssl.X509TrustManager#checkClientTrusted(java.security.cert.X509Certificate[], java.lang.String)
     */
    @Override
    public final void checkClientTrusted(final X509Certificate[] xcs, final String string) {
        // don't use this callback
    }

    /*
     * (non-Javadoc)
     * @see javax.net.ssl.X509TrustManager#checkServerTrusted(java.security.cert.X509Certificate[], java.lang.String)
     */
    @Override
    public final void checkServerTrusted(final X509Certificate[] xcs, final String string) 
            throws CertificateException {
        // Each certificate must be within its validity period and signed by the next one,
        // then trust rests on the pin comparison. The authType argument is never consulted.
        for (int i = 0; i < xcs.length; i++) {
            xcs[i].checkValidity();
            if (i + 1 < xcs.length) {
                try {
                    xcs[i].verify(xcs[i + 1].getPublicKey());
                } catch (GeneralSecurityException e) {
                    throw new CertificateException("Certificate chain is not properly linked", e);
                }
            }
        }
        if (!chainVerifier.verifyChain(xcs)) {
            // Throwing CertificateException is how an X509TrustManager rejects the peer, which
            // aborts the handshake.
            throw new CertificateException("Connection to untrusted hosts detected");
        }
    }

    /*
     * (non-Javadoc)
     * @see javax.net.ssl.X509TrustManager#getAcceptedIssuers()
     */
    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // Offers no issuer hints to the peer. Returning an empty array rather than null keeps
        // callers from failing.
        return new X509Certificate[0];
    }
}
