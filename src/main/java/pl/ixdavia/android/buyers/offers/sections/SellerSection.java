/*
 * Shows the seller's login and rating from the offer details, and a company badge from the user
 * data. A user update also switches this section's own animator to page 1, so that page appears
 * only after user data arrives. This contentAnimator is a private field looked up from
 * SELLER_SECTION, separate from the one in OfferSection.
 */
package pl.ixdavia.android.buyers.offers.sections;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.api.model.OfferDetails;
import pl.ixdavia.api.model.OfferSeller;
import pl.ixdavia.api.model.User;

public class SellerSection extends OfferSimpleSection {

	private final TextView loginView;
	private final TextView ratingView;
	private final View companyBadge;
	private final ViewAnimator contentAnimator;

	public SellerSection(Context context) {
		this(context, null);
	}

	public SellerSection(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SellerSection(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        inflate(context, LayoutRes.SELLER_SECTION, this);

		loginView = (TextView)findViewById(IdRes.LOGIN_VIEW);
		ratingView = (TextView)findViewById(IdRes.RATING_VIEW);
		companyBadge = findViewById(IdRes.COMPANY_BADGE);
		contentAnimator = (ViewAnimator)findViewById(IdRes.SELLER_CONTENT_ANIMATOR);
	}

	@Override
	public final void onDetailsChanged(OfferDetails details) {
		final OfferSeller seller = details.getSeller();
		loginView.setText(seller.getLogin());
		// Example: a rating of 1250 is shown as "(1250)".
		ratingView.setText(String.format("(%d)", seller.getRating()));
	}

	@Override
	public final void onUserChanged(User user) {
		companyBadge.setVisibility(user.isCompany() ? VISIBLE : GONE);
        // Page 1 is shown only after user data has arrived, whatever the details update did
        // before.
        contentAnimator.setDisplayedChild(1);
	}
}
