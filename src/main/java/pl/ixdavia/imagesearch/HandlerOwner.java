package pl.ixdavia.imagesearch;

import android.os.Handler;

/**
 * A screen whose handler runs work on its main thread.
 */
public interface HandlerOwner {

    Handler getHandler();
}
