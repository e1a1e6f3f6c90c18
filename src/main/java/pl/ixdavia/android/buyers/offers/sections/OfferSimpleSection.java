/*
 * Root of the section views: a vertical, clickable LinearLayout implementing UpdatableSection. Its
 * empty onUserChanged means sections that ignore user data need not override it.
 */
package pl.ixdavia.android.buyers.offers.sections;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.api.model.User;

public abstract class OfferSimpleSection extends LinearLayout implements UpdatableSection {

    public OfferSimpleSection(Context context) {
        this(context, null);
    }

    public OfferSimpleSection(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfferSimpleSection(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        // Called from this constructor before any subclass fields are set, so overrides must
        // return a constant without reading their own state. True adds the shared SECTION_CONTENT
        // layout before the subclass inflates its own.
        if (shouldInflateContent()) {
            inflate(context, LayoutRes.SECTION_CONTENT, this);
        }
        setClickable(true);
    }

    protected boolean shouldInflateContent() {
        return false;
    }

	@Override
	public void onUserChanged(User user) {
	}
}
