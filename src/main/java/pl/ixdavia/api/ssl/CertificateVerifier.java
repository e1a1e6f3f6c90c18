package pl.ixdavia.api.ssl;

import java.security.cert.X509Certificate;

/**
 * Responsible for certificate verification methods
 */
public interface CertificateVerifier {

    /**
     * Verify method
     * @param certificate to verify
     * @return whether certificate is contained in whitelist
     */
    public abstract boolean verify(X509Certificate certificate);
}
