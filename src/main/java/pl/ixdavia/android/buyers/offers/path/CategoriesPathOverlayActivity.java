/*
 * Overlay that hosts the category path fragment. loadInitialState builds the fragment from the
 * launching intent and stores its offer id as the item id, which getOfferId returns for the offer
 * tracking run on each resume.
 */
package pl.ixdavia.android.buyers.offers.path;

import android.content.Intent;

import pl.ixdavia.android.buyers.offers.tracking.OfferPage;
import pl.ixdavia.android.buyers.offers.tracking.OfferTracker;
import pl.ixdavia.android.buyers.offers.tracking.TrackingPage;
import pl.ixdavia.android.common.base.module.activity.BaseOverlayActivity;

public class CategoriesPathOverlayActivity extends BaseOverlayActivity implements OfferPage {

    @Override
    protected final void loadInitialState() {
        Intent intent = getIntent();

        // Only intents whose data authority is "categoriesPath" create the fragment; any other
        // intent leaves the overlay empty.
        if (CategoriesPathFragment.isCategoriesPathIntent(intent)) {
            CategoriesPathFragment categoriesPathFragment = CategoriesPathFragment.fromIntent(intent);
            setItemId(categoriesPathFragment.getOfferId());
            replaceFragment(categoriesPathFragment);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        OfferTracker.trackScreen(this);
    }

    @Override
    protected final String getSource() {
        return "/CategoriesPath";
    }

    @Override
    public final String getIdentifier() {
        return TrackingPage.CATEGORY_PATH.toString();
    }

    @Override
    public final String getOfferId() {
        return getItemId();
    }
}
