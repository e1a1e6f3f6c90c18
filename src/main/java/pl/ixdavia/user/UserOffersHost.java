package pl.ixdavia.user;

import android.os.Handler;

/**
 * What UserOffersActivity offers UserOffersFragment: the user whose offers are listed.
 */
public interface UserOffersHost {

    Handler getHandler();

    String getOffersUserId();

    boolean isEnabled();
}
