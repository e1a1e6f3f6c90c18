/*
 * Sends a deep-link URI to the first handler in an ordered list that accepts it. route() first
 * rejects a null URI or one without a scheme. It then gives the URI to each handler in turn
 * through setUri() and calls handle(), stopping at the first that returns true. If none accepts
 * it, route() throws UnhandledUriException.
 */
package pl.ixdavia.deeplink;

import android.net.Uri;
import android.text.TextUtils;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DeepLinkRouter {

    private List<UriHandler> handlers = new ArrayList<>();

    /**
     * The handlers are copied into the router's own list, so later changes to pHandlers do not
     * affect routing; list order decides priority.
     */
    public DeepLinkRouter(final List<UriHandler> pHandlers) {
        this.handlers.addAll(pHandlers);
    }

    public final void route(final Uri pUri) throws UnparsableUriException, UnhandledUriException {
        final Uri uri = checkUri(pUri);

        boolean handled = false;
        final Iterator<UriHandler> iterator = handlers.iterator();
        // Each handler gets the same URI, and a handler that accepts it hides every later one.
        while (!handled && iterator.hasNext()) {
            final UriHandler handler = iterator.next();
            handler.setUri(uri);
            handled = handler.handle();
        }
        if (!handled) {
            throw new UnhandledUriException(uri);
        }
    }

    private static Uri checkUri(final Uri pUri) throws UnparsableUriException {
        final Uri uri = Preconditions.checkNotNull(pUri);
        // Guava's checkNotNull throws NullPointerException for null. A URI with no scheme, such as
        // a bare path, fails here before any handler sees it.
        if (TextUtils.isEmpty(uri.getScheme())) {
            throw new UnparsableUriException(uri);
        } else {
            return uri;
        }
    }
}
