package pl.ixdavia.transact;

import android.os.Handler;

/**
 * The bid screen as its fragment sees it: the offer and its bid data from the screen's URI.
 */
interface ActivityHost {

    Handler getHandler();

    String getDataPath();

    String getOfferName();

    double getBidPrice();

    int getQuantity();

    int getBidCount();

    boolean isBidFlow();
}
