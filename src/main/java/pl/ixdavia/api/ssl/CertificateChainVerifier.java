package pl.ixdavia.api.ssl;

import java.security.cert.X509Certificate;
import java.util.Set;

/**
 * Class responsible for verification chain 
 */
public final class CertificateChainVerifier {
    /**
     * The builder's set, shared by reference. Build() ensures it held at least one verifier.
     */
    private final Set<CertificateVerifier> verifiers;

    /**
     * Initialize this class instance by instance of builder object passed as argument
     * @param builder holding properties
     */
    CertificateChainVerifier(final CertificateChainVerifierBuilder builder) {
        this.verifiers = builder.verifiers;
    }

    /**
     * @return new instance of builder
     */
    public static CertificateChainVerifierBuilder builder() {
        return new CertificateChainVerifierBuilder();
    }

    /**
     * @param certificateChain to verify
     * @return whether certificates in chain is contained in whitelists
     */
    public final boolean verifyChain(final X509Certificate[] certificateChain) {
        // Every verifier must match at least one certificate, for example A matching the leaf and
        // B matching the intermediate.
        for (CertificateVerifier verifier : verifiers) {
            boolean contains = false;
            for (X509Certificate certificate : certificateChain) {
                // The |= keeps checking the remaining certificates after a match, instead of
                // stopping early.
                contains |= verifier.verify(certificate);
            }
            // An empty chain fails here, because no certificate matched this verifier.
            if (!contains) {
                return false;
            }
        }
        // Reached only when every verifier found a match.
        return true;
    }
}
