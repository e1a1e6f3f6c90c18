/*
 * Pattern for a single deep-link handler. The router calls setUri() and then handle(). handle()
 * runs navigate() only when canHandle() accepts the stored URI, and returns whether it did.
 */
package pl.ixdavia.deeplink;

import android.app.Activity;
import android.net.Uri;

public abstract class UriHandler {

    protected final Activity activity;

    protected Uri uri;

    public UriHandler(final Activity activity) {
        this.activity = activity;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public final boolean handle() {
        if (canHandle()) {
            navigate();
            return true;
        }
        return false;
    }

    protected abstract void navigate();

    protected abstract boolean canHandle();
}
