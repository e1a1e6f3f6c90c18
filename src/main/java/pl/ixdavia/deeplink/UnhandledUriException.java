/*
 * Checked error thrown by the router when no handler accepts a URI; the message includes the whole
 * URI.
 */
package pl.ixdavia.deeplink;

import android.net.Uri;

public final class UnhandledUriException extends Exception {

    public UnhandledUriException(final Uri pUri) {
        super("URL: " + pUri.toString() + " unknown. No suitable handler found!");
    }
}
