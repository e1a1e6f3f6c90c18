package pl.ixdavia.offer;

import android.app.Activity;

import pl.ixdavia.android.buyers.offers.model.OfferItemBuilder;

/**
 * The older offer screen's page: the offer page, given the offer that its
 * {@link OfferDataProvider} activity names. The activity hands on the results of the screens
 * that the page started.
 */
public class OfferFragment extends pl.ixdavia.android.buyers.offers.OfferFragment {

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        setOfferData(new OfferItemBuilder(((OfferDataProvider) activity).getOfferUrl()).build());
    }

    public final void onResultOk() {
        onActivityResult(1, Activity.RESULT_OK, null);
    }

    public final void onResultCancel() {
        onActivityResult(1, Activity.RESULT_CANCELED, null);
    }
}
