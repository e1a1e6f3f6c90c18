package pl.ixdavia.transact;

import android.os.Handler;

import pl.ixdavia.comm.webapi.ShipmentOptionsExtra;
import pl.ixdavia.common.Thumbnail;

/**
 * The buy-now screen as its fragment sees it: the offer, its price and seller from the URI.
 */
interface BuyNowHost {

    Handler getHandler();

    String getDataPath();

    String getOfferName();

    double getBuyNowPrice();

    double getBuyNowPriceValue();

    long getSellerId();

    String getSellerName();

    Thumbnail getThumbnail();

    boolean isBuyNowFlow();

    ShipmentOptionsExtra getShipmentOptions();

    String getCid();
}
