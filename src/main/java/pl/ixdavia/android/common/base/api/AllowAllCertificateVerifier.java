package pl.ixdavia.android.common.base.api;

import java.security.cert.X509Certificate;

import pl.ixdavia.api.ssl.CertificateVerifier;

// Accepts every certificate; only chosen when the config is in sandbox mode.
public final class AllowAllCertificateVerifier implements CertificateVerifier {
    @Override
    public final boolean verify(X509Certificate certificate) {
        return true;
    }
}
