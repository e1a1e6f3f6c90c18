/*
 * Shows a sale-regulation entry taken from the user data, with a click listener that carries the
 * regulation text. The extra entry is hidden on every update. The section starts GONE and becomes
 * visible only when a user has a non-empty regulation. Details updates are ignored.
 */
package pl.ixdavia.android.buyers.offers.sections;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.android.buyers.offers.config.OfferConfigs;
import pl.ixdavia.api.model.OfferDetails;
import pl.ixdavia.api.model.User;

public class OtherInfoSection extends OfferSection {

	/**
	 * Stays null until setListener is called.
	 */
	OtherInfoListener listener;

	private final View regulationView;
	private final View extraView;

	public OtherInfoSection(Context context) {
		this(context, null);
	}

	public OtherInfoSection(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OtherInfoSection(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

        inflate(context, LayoutRes.OTHER_INFO_SECTION, this);
		resetAnimatorLayout();
        setVisibility(GONE);

		regulationView = findViewById(IdRes.REGULATION_VIEW);
		extraView = findViewById(IdRes.EXTRA_VIEW);
	}

	public final void setListener(OtherInfoListener listener) {
		this.listener = listener;
	}

    @Override
	public final void onDetailsChanged(OfferDetails details) {
	}

	@Override
	public final void onUserChanged(User user) {
		super.onUserChanged(user);
		final String saleRegulation = user.getSaleRegulation();
		OfferConfigs.getFeaturesConfig();
		// TextUtils.isEmpty treats null and the empty string alike, so both hide the regulation
		// row.
		final boolean canDisplay = !TextUtils.isEmpty(saleRegulation);
		if (canDisplay) {
            regulationView.setOnClickListener(new OtherInfoClickListener(this, saleRegulation));
            regulationView.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
		} else {
            // Only the row is hidden here, not the section. Once shown, the section stays visible
            // after a later user without a regulation.
            regulationView.setVisibility(GONE);
		}

		OfferConfigs.getFeaturesConfig();
        extraView.setVisibility(GONE);
	}
}
