package pl.ixdavia.my;

import android.os.Handler;

/**
 * What ObservedActivity offers the fragment it hosts: whether search is on and the screen's handler.
 */
public interface ObservedHost {

    boolean isSearchEnabled();

    Handler getHandler();
}
