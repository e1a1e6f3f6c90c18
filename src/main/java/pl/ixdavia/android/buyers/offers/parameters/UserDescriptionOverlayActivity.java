/*
 * Full-screen overlay that hosts the description fragment. loadInitialState builds the fragment
 * from the launching intent and stores its id as the item id. getOfferId then returns that id to
 * the offer tracking run on each resume.
 */
package pl.ixdavia.android.buyers.offers.parameters;

import android.content.Intent;
import android.view.ViewGroup;

import pl.ixdavia.android.buyers.offers.tracking.OfferPage;
import pl.ixdavia.android.buyers.offers.tracking.OfferTracker;
import pl.ixdavia.android.buyers.offers.tracking.TrackingPage;
import pl.ixdavia.android.common.base.module.activity.BaseOverlayActivity;

public class UserDescriptionOverlayActivity extends BaseOverlayActivity implements OfferPage {
	@Override
	protected final int getOverlayHeight() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	protected final int getOverlayWidth() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	protected void onResume() {
        super.onResume();
        OfferTracker.trackScreen(this);
	}

    @Override
	protected final void loadInitialState() {
		Intent intent = getIntent();

		// An intent without the "showDescription" authority leaves the overlay with no fragment
		// and no item id set.
		if (UserDescriptionFragment.isDescriptionIntent(intent)) {
			UserDescriptionFragment descriptionFragment = UserDescriptionFragment.fromIntent(intent);
			setItemId(descriptionFragment.getOfferId());
			replaceFragment(descriptionFragment);
		}
	}

	@Override
	protected final String getSource() {
		return "/UserDescription";
	}

	@Override
	public final String getIdentifier() {
		return TrackingPage.USER_DESCRIPTION.toString();
	}

	@Override
	public final String getOfferId() {
		return getItemId();
	}

}
