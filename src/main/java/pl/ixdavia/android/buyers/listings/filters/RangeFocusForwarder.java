package pl.ixdavia.android.buyers.listings.filters;

import android.view.View;

/**
 * Forwards focus gain of a range field to the range view's own focus listener. Focus loss is not
 * forwarded.
 */
final class RangeFocusForwarder
  implements View.OnFocusChangeListener
{
  final RangeFilterView rangeView;
  
  RangeFocusForwarder(RangeFilterView rangeView)
  {
    this.rangeView = rangeView;
  }
  
  @Override
  public final void onFocusChange(View view, boolean hasFocus)
  {
    if (hasFocus) {
      // The range view must have an OnFocusChangeListener set. Gained focus is reported as the
      // owning RangeFilterView so BaseFilterListView can read its filter id.
      this.rangeView.getOnFocusChangeListener().onFocusChange(this.rangeView, hasFocus);
    }
  }
}
