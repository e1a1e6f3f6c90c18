package pl.ixdavia.my;

import android.os.Handler;

/**
 * What MyAllegroSaleActivity offers the fragment it hosts: whether search is on and the screen's handler.
 */
public interface SaleHost {

    boolean isSearchEnabled();

    Handler getHandler();
}
