package pl.ixdavia.transact;

import android.os.Handler;

import pl.ixdavia.common.Thumbnail;

/**
 * The buy-now result screen as its fragment sees it: what was bought, from whom, for how much.
 */
interface BuyNowResultHost {

    Handler getHandler();

    String getOfferName();

    double getBuyNowPrice();

    double getBuyNowPriceValue();

    int getItemsBought();

    String getSellerId();

    String getSellerName();

    Thumbnail getThumbnail();

    String getDataPath();
}
