package pl.ixdavia.api.ssl;

import java.util.HashSet;
import java.util.Set;

/**
 * Builder tool for simple initialization of CertificateChainVerifier
 * @see pl.ixdavia.api.ssl.CertificateChainVerifier
 */
public final class CertificateChainVerifierBuilder {
    /**
     * A HashSet drops verifiers equal to one already added. PinnedCertificateVerifier does not
     * override equals, so only the same instance counts as equal.
     */
    final Set<CertificateVerifier> verifiers;

    /**
     * Constructor of builder responsible for storing verifiers
     */
    CertificateChainVerifierBuilder() {
        this.verifiers = new HashSet<CertificateVerifier>();
    }

    /**
     * @param verifier
     * @return CertificateChainVerifierBuilder
     */
    public final CertificateChainVerifierBuilder addVerifier(final CertificateVerifier verifier) {
        this.verifiers.add(verifier);
        return this;
    }
    
    /**
     * @return new instance of CertificateChainVerifier
     */
    public final CertificateChainVerifier build() {
        // Required because with no verifiers, verifyChain's loop would be skipped and it would
        // accept every chain.
        if (verifiers.isEmpty()) {
            throw new IllegalStateException("Trust Verifier chain not initialized");
        }
        return new CertificateChainVerifier(this);
    }
}
