/*
 * When the details error dialog is cancelled, counts the OfferFragments now in the loader's
 * activity and finishes the activity if there are fewer than two and one of them was opened with a
 * URI argument.
 */
package pl.ixdavia.android.buyers.offers.details;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.google.common.collect.Iterables;

import java.util.Collection;

import pl.ixdavia.android.buyers.offers.OfferFragment;

final class CancelListener implements DialogInterface.OnCancelListener {

    final OfferDetailsLoader loader;

    CancelListener(OfferDetailsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // With no activity set, cancelling does nothing.
        if (loader.activity != null) {
            final Collection<Fragment> allFragments = loader.activity.getSupportFragmentManager().getFragments();
            final Iterable<OfferFragment> offerFragments = Iterables.filter(allFragments, OfferFragment.class);
            int offerFragmentCount = 0;
            boolean hasUriArgument = false;
            for (OfferFragment f : offerFragments) {
                offerFragmentCount++;
                // The OR keeps the flag true once any fragment has matched.
                hasUriArgument = f.hasUriArgument() || hasUriArgument;
            }
            // leave the screen when its only offer fragment was opened with a URI argument
            if (offerFragmentCount < 2 && hasUriArgument) {
                loader.activity.finish();
            }
        }
    }
}
