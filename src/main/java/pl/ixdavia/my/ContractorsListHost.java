package pl.ixdavia.my;

import android.os.Handler;

/**
 * What ContractorsListActivity offers ContractorsListFragment: the URI's "param" (the offer whose
 * contractors are listed), whether search is on and the screen's handler.
 */
public interface ContractorsListHost {

    boolean isSearchEnabled();

    String getDataParam();

    Handler getHandler();
}
