package pl.ixdavia.my;

import android.os.Handler;

/**
 * What MyAllegroShoppingActivity offers the fragment it hosts: whether search is on and the screen's handler.
 */
public interface ShoppingHost {

    boolean isSearchEnabled();

    Handler getHandler();
}
