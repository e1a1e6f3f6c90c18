/*
 * Checkout section with a coupons header and an informational view whose clicks are tracked for
 * analytics. The view is inflated without a parent and then added to the section.
 */
package pl.ixdavia.payment.section;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import cz.aukro.R;

public final class CouponsInfoSection
  extends SectionWithHeader
{
  public CouponsInfoSection(Activity activity)
  {
    super(activity);
    setExtraView(createHeader(R.string.couponsSection));
    View view = LayoutInflater.from(getContext()).inflate(R.layout.payment_coupons_info_view, null);
    view.setOnClickListener(new CouponsInfoClickListener(this));
    addViewToSection(view);
  }
}
