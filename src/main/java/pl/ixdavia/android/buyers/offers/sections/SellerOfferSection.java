/*
 * Holds seller-related actions: an offers view, a first action view and a category button, each
 * with a click listener built with this section. onDetailsChanged labels the category button with
 * the last breadcrumb, or hides the button when there are no breadcrumbs. The listener passed to
 * setListener is kept in a package-visible field.
 */
package pl.ixdavia.android.buyers.offers.sections;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import java.util.List;

import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.android.buyers.offers.StringRes;
import pl.ixdavia.api.model.Category;
import pl.ixdavia.api.model.OfferDetails;

public class SellerOfferSection extends OfferSimpleSection {

    /**
     * Stays null until setListener is called.
     */
    SellerOfferListener listener;
    private Button categoryButton;

    public SellerOfferSection(Context context) {
        this(context, null);
    }

    public SellerOfferSection(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SellerOfferSection(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(context, LayoutRes.SELLER_OFFER_SECTION, this);

        categoryButton = (Button) findViewById(IdRes.CATEGORY_BUTTON);

        final View offersView = findViewById(IdRes.OFFER_ACTION_VIEW);
        offersView.setOnClickListener(new SellerOfferClickListener(this));

        final View companyView = findViewById(IdRes.FIRST_ACTION_VIEW);
        companyView.setOnClickListener(new SellerOfferFirstClickListener(this));

        categoryButton.setOnClickListener(new SellerOfferSecondClickListener(this));
    }

    @Override
    protected final boolean shouldInflateContent() {
        return true;
    }

    public final void setListener(SellerOfferListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDetailsChanged(OfferDetails details) {
        final List<Category> breadcrumbs = details.getCategoryBreadcrumbs().getBreadcrumbs();
        if (!breadcrumbs.isEmpty()) {
            // The last entry of the breadcrumb list is used. Example: breadcrumbs [A, B, C] label
            // the button with C.
            final Category category = breadcrumbs.get(breadcrumbs.size() - 1);
            // The category name is put into the CATEGORY_LABEL format string.
            categoryButton.setText(getResources().getString(StringRes.CATEGORY_LABEL, category.getName()));
            categoryButton.setVisibility(View.VISIBLE);
        } else {
            categoryButton.setVisibility(View.GONE);
        }
    }
}
