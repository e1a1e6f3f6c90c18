package pl.ixdavia.offer;

import android.os.Handler;

import pl.ixdavia.common.Thumbnail;

/**
 * The offer that the older offer screen shows, as its page reads it.
 */
public interface OfferDataProvider {

    String getOfferUrl();

    OfferSource getSource();

    int getMode();

    Handler getHandler();

    Object getSourceExtra();

    Thumbnail getThumbnail();
}
