/*
 * Shows the seller's company address when the seller has a company with a non-empty NIP, and hides
 * the section otherwise. The section starts GONE and is shown or hidden again on every details
 * update. The address text is built by CompanyAddressFormatter with a localized company label in
 * front.
 */
package pl.ixdavia.android.buyers.offers.sections;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.android.buyers.offers.StringRes;
import pl.ixdavia.android.buyers.offers.format.CompanyAddressFormatter;
import pl.ixdavia.api.model.Company;
import pl.ixdavia.api.model.OfferDetails;

public class SellerContactSection extends OfferSimpleSection {

    private TextView contactView;
    /**
     * The public constructors create a new CompanyAddressFormatter here, and the package-private
     * constructor replaces it.
     */
    private CompanyAddressFormatter formatter;

    public SellerContactSection(Context context) {
        // Passes null attributes and a zero style directly to the three-argument constructor.
        this(context, null, 0);
    }

    public SellerContactSection(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SellerContactSection(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(context, LayoutRes.SELLER_CONTACT_SECTION, this);

        contactView = (TextView) findViewById(IdRes.CONTACT_VIEW);
        formatter = new CompanyAddressFormatter();

        setVisibility(GONE);
    }

    /**
     * The full public construction runs first, so the default formatter is created and then
     * overwritten with the one given.
     */
    SellerContactSection(Context context, CompanyAddressFormatter addressFormatter) {
        this(context);
        this.formatter = addressFormatter;
    }

    @Override
    protected final boolean shouldInflateContent() {
        return true;
    }

    @Override
    public final void onDetailsChanged(OfferDetails details) {
        final Company company = details.getSeller().getCompany();

        // A null company and an empty NIP both hide the section. The null check has to come first
        // because getNip is called on the company.
        if (company != null && !TextUtils.isEmpty(company.getNip())) {
            contactView.setText(
                    CompanyAddressFormatter.buildAddress(getContext().getString(StringRes.COMPANY_LABEL), company)
            );
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
