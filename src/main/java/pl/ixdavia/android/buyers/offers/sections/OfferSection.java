/*
 * Base for titled offer sections. It inflates a layout with a title view and a ViewAnimator, reads
 * the title from XML attributes, and exposes the animator to subclasses. Subclasses inflate their
 * own content after this constructor, either into contentAnimator or into the section itself, and
 * pick the visible page through setDisplayedChild. resetAnimatorLayout removes the animator's
 * margins, padding and background for sections that do not use that frame.
 */
package pl.ixdavia.android.buyers.offers.sections;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.android.buyers.offers.StyleableIds;

public abstract class OfferSection extends OfferSimpleSection {

	protected ViewAnimator contentAnimator;
	private TextView titleView;

    public OfferSection(Context context) {
        this(context, null);
    }

    public OfferSection(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfferSection(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(getContext(), LayoutRes.OFFER_SECTION, this);
        final String title;
        // The title comes from the sectionTitle attribute of ActionBarExtraItems. The TypedArray is
        // recycled in finally even if reading throws.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.ActionBarExtraItems, defStyle, 0);

        try {
            title = a.getString(StyleableIds.sectionTitle);
        } finally {
            a.recycle();
        }

        titleView = (TextView)findViewById(IdRes.TITLE_VIEW);
		contentAnimator = (ViewAnimator)findViewById(IdRes.CONTENT_ANIMATOR);

        // A missing attribute hides the title. A present one is set as text, and visibility is
        // changed only when the view is not already shown.
        if (title != null) {
            titleView.setText(title);
            if (!titleView.isShown()) {
				titleView.setVisibility(VISIBLE);
			}
        } else {
            titleView.setVisibility(GONE);
        }
    }

	/**
	 * Casts the animator's params to LinearLayout.LayoutParams, so its parent in the inflated
	 * layout must be a LinearLayout or the cast throws. Background resource 0 removes any
	 * background.
	 */
	protected final void resetAnimatorLayout() {
		final LinearLayout.LayoutParams layoutParams =
				(LinearLayout.LayoutParams) contentAnimator.getLayoutParams();
		layoutParams.setMargins(0, 0, 0, 0);
		contentAnimator.setLayoutParams(layoutParams);
		contentAnimator.setPadding(0, 0, 0, 0);
		contentAnimator.setBackgroundResource(0);
	}

	/**
	 * The index follows the order of the animator's children. ParametersSection uses 1 when there
	 * are no attributes and 2 for the list.
	 */
	protected final void setDisplayedChild(int whichChild) {
		contentAnimator.setDisplayedChild(whichChild);
	}
}
