/*
 * Click handler for the coupons info view; each click records an analytics click with the
 * no-coupons label and nothing else, with no navigation or state change.
 */
package pl.ixdavia.payment.section;

import android.view.View;

import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.event.ActionLabel;

final class CouponsInfoClickListener
  implements View.OnClickListener
{
  final CouponsInfoSection section;
  
  CouponsInfoClickListener(CouponsInfoSection section)
  {
    this.section = section;
  }
  
  @Override
  public final void onClick(View view)
  {
    AnalyticsManager.getInstance().trackClick(ActionLabel.PAYMENT_FORM_NO_COUPONS_LABEL_CLICK);
  }
}
