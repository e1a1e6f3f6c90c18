package pl.ixdavia.search;

import android.os.Handler;

/**
 * What an older results screen gives the list of its offers: the title, the message for no
 * offers and the handler of its UI thread.
 */
public interface ResultsProvider {

    int getEmptyMessageId();

    Handler getHandler();
}
