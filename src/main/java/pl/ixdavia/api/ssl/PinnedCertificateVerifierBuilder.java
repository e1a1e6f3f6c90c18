package pl.ixdavia.api.ssl;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

/**
 * Builder tool for simple initialization of PinnedCertificateVerifier
 * @see pl.ixdavia.api.ssl.PinnedCertificateVerifier
 *
 */
public final class PinnedCertificateVerifierBuilder {
    /**
     * Package-visible so PinnedCertificateVerifier can take this list directly. Duplicate pins are
     * kept.
     */
    final List<byte[]> pins;

    /**
     * Constructor of builder responsible for storing pins' value
     */
    PinnedCertificateVerifierBuilder() {
        pins = new LinkedList<byte[]>();
    }

    /**
     * @param pin Sha1 digest in hex string format (length 2n)
     * @return PinnedCertificateVerifierBuilder
     */
    public final PinnedCertificateVerifierBuilder setSecret(final String pin) {
        // A null pin fails with NullPointerException in toCharArray before reaching the list.
        pins.add(hexToBytes(pin));
        return this;
    }

    /**
     * @param pin Sha1 digest in hex string format (length 2n)
     * @return byte[]
     */
    private static byte[] hexToBytes(final String pin) {
        try {
            // Hex decoding turns "a1b2" into the two bytes 0xA1, 0xB2, and upper or lower case
            // both work.
            return Hex.decodeHex(pin.toCharArray());
        } catch (DecoderException e) {
            // Any DecoderException, whether from odd length or a non-hex character, is rethrown as
            // IllegalArgumentException.
            throw new IllegalArgumentException("Passed pin should not have odd length");
        }
    }

    /**
     * @return new object of PinnedCertificateVerifier
     */
    public final PinnedCertificateVerifier build() {
        return new PinnedCertificateVerifier(this);
    }
}
