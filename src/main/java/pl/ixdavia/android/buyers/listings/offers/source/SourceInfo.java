/*
 * Immutable serializable holder of a source URL and the string resource id that names the source;
 * only the id has a getter.
 */
package pl.ixdavia.android.buyers.listings.offers.source;

import java.io.Serializable;

public final class SourceInfo implements Serializable {
    private final String url;
    private final int nameResId;

    SourceInfo(String url, int nameResId) {
        this.url = url;
        this.nameResId = nameResId;
    }

    public final int getNameResId() {
        return nameResId;
    }
}
