package pl.ixdavia.common;

import java.net.URL;

/**
 * Base of the offers of the web API: the address of the offer's image.
 */
public abstract class AbstractOffer {

    protected URL imageUrl;

    public URL getImageUrl() {
        return imageUrl;
    }
}
