package pl.ixdavia.user;

import android.os.Handler;

import pl.ixdavia.comm.webapi.Seller;
import pl.ixdavia.comm.webapi.SellerStats;
import pl.ixdavia.rating.RatingSection;

/**
 * What the user comments screens offer UserCommentsFragment: the seller, the colours of its
 * section switches, whether it shows a header, and the sections (with what they loaded) that a
 * previous fragment held, or null.
 */
public interface UserCommentsHost {

    Handler getHandler();

    Seller getSeller();

    int getMenuItemColor();

    int getMenuItemTextColor();

    boolean shouldShowHeader();

    boolean isEnabled();

    RatingSection getPositiveSection();

    RatingSection getNeutralSection();

    RatingSection getNegativeSection();

    SellerStats getSellerStats();
}
