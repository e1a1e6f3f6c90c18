/*
 * Handles a click on a range filter's title by clearing focus from its edit fields and hiding the
 * keyboard if one was focused. It then reports focus gained for the range view.
 */
package pl.ixdavia.android.buyers.listings.filters;

import android.view.View;

final class RangeClearListener
  implements View.OnClickListener
{
  final RangeFilterView rangeView;
  
  RangeClearListener(RangeFilterView rangeView)
  {
    this.rangeView = rangeView;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.rangeView.clearFocusAndHide();
    this.rangeView.getOnFocusChangeListener().onFocusChange(this.rangeView, true);
  }
}
