/*
 * Base for objects that apply settings read from a fixed, possibly null URI to a model.
 */
package pl.ixdavia.android.buyers.listings.filter;

import android.net.Uri;

public abstract class UriConfigurator<T> {
    protected final Uri uri;
    
    public UriConfigurator(final Uri uri) {
        this.uri = uri;
    }

    public abstract void apply(T model);
}
