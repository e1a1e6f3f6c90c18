/*
 * Shows the offer id and its view count as formatted labels inside the OfferSection frame, with
 * the animator's margins, padding and background cleared. Each details update rewrites both labels
 * and gives the id view a new long-click listener holding the current id.
 */
package pl.ixdavia.android.buyers.offers.sections;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.android.buyers.offers.StringRes;
import pl.ixdavia.api.model.OfferDetails;

public class IdAndCountSection extends OfferSection {

	private final TextView idView;
	private final TextView countView;

	public IdAndCountSection(Context context) {
		this(context, null);
	}

	public IdAndCountSection(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IdAndCountSection(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

        inflate(context, LayoutRes.ID_AND_COUNT_SECTION, this);
		// Has to come after super, because contentAnimator is assigned in the OfferSection
		// constructor.
		resetAnimatorLayout();

		idView = (TextView)findViewById(IdRes.ID_TEXT);
		countView = (TextView)findViewById(IdRes.COUNT_TEXT);
	}

	@Override
	public final void onDetailsChanged(OfferDetails details) {
		final String offerId = details.getId();
		final Context context = getContext();
		idView.setText(context.getString(StringRes.ID_LABEL, offerId));
		countView.setText(context.getString(StringRes.VIEWS_LABEL, details.getViews()));

        // A new listener is built on every update so that it carries the current id instead of the
        // one from an earlier call.
        idView.setOnLongClickListener(new IdCopyLongClickListener(this, offerId));
	}
}
