package pl.ixdavia.android.buyers.listings.deprecated;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import pl.ixdavia.android.buyers.listings.ListingLayout;
import pl.ixdavia.api.model.Offer;

/**
 * Must be implemented by the activity hosting ListingFragment, which casts it in onAttach.
 */
public interface ListingEventListener {

    /**
     * Called when row type changed.
     *
     * @param type selected type
     */
    void onRowTypeChanged(@NonNull ListingLayout type);

    /**
     * Called when offer selected.
     * @param offer
     */
    void onOfferChosen(@Nullable Offer offer);

}
