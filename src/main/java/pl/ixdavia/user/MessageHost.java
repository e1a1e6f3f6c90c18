package pl.ixdavia.user;

import android.os.Handler;

/**
 * What SendMessageActivity offers MessageFragment: the offer that the message is about.
 */
public interface MessageHost {

    boolean isEnabled();

    Handler getHandler();

    String getOfferId();
}
