package pl.ixdavia.android.buyers.listings.view;

import android.support.annotation.NonNull;

/**
 * ListingSwipeListener always passes its own layout, never null.
 */
public interface ListingSwipeCallbacks {

    void onSwipeStart(@NonNull ListingItemSwipeLayout layout);

    void onLeftAction(@NonNull ListingItemSwipeLayout layout);

    void onRightAction(@NonNull ListingItemSwipeLayout layout);
}
