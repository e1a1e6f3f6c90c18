package pl.ixdavia.api.ssl;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Class responsible for certificate verification mechanism (white list)
 */
public final class PinnedCertificateVerifier implements CertificateVerifier {
    /**
     * Holds the builder's own list, not a copy, so pins added to that builder after build() are
     * also matched here.
     */
    private final List<byte[]> pins;

    /**
     * Initialize this class instance by instance of builder object passed as argument
     * @param builder holding properties
     */
    PinnedCertificateVerifier(final PinnedCertificateVerifierBuilder builder) {
        // Uses the builder's list by reference.
        this.pins = builder.pins;
    }

    /**
     * @return new instance of builder
     */
    public static PinnedCertificateVerifierBuilder builder() {
        return new PinnedCertificateVerifierBuilder();
    }

    /*
     * (non-Javadoc)
     * @see pl.ixdavia.api.ssl.CertificateVerifier#verify(java.security.cert.X509Certificate)
     */
    @Override
    public final boolean verify(final X509Certificate certificate) {
        try {
            // The pin covers the full DER encoding of the certificate, not just its public key.
            final byte[] encoded = certificate.getEncoded();
            // SHA-1 yields 20 bytes, so only pins decoded from 40 hex characters can ever match.
            final byte[] digest = DigestUtils.getDigest("SHA-1").digest(encoded);
            // With no pins, this loop never runs and every certificate is rejected.
            for (byte[] pin : pins) {
                if (Arrays.equals(pin, digest)) {
                    return true;
                }
            }
            return false;
        } catch (CertificateEncodingException e) {
            // A certificate that cannot be encoded is treated as not pinned instead of failing the
            // check.
            return false;
        }
    }
}
