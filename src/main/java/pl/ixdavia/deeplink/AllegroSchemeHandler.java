/*
 * Base for deep-link handlers that accept a URI only when its scheme is allegro, in any letter
 * case; subclasses add their own checks and the navigation.
 */
package pl.ixdavia.deeplink;

import android.app.Activity;

public abstract class AllegroSchemeHandler extends UriHandler {

    public AllegroSchemeHandler(final Activity activity) {
        super(activity);
    }

    @Override
    protected boolean canHandle() {
        return "allegro".equalsIgnoreCase(uri.getScheme());
    }
}
