package pl.ixdavia.helper;

import android.os.Handler;

/**
 * A screen that hands its UI thread handler to the parts working for it.
 */
public interface ActivityHost {

    Handler getHandler();
}
