package pl.ixdavia.deeplink;

import android.net.Uri;

/**
 * Checked error for a URI that the router rejects because it has no scheme.
 */
public final class UnparsableUriException extends Exception {

    public UnparsableUriException(final Uri pUri) {
        super("Unable to parse URL: " + pUri);
    }
}
