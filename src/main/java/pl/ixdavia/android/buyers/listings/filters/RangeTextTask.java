/*
 * Debounced task for a range filter. execute posts listener notification to the view's handler,
 * and readCurrentText returns the text of whichever range field is focused, checking from first,
 * or an empty string when neither is.
 */
package pl.ixdavia.android.buyers.listings.filters;

import pl.ixdavia.android.buyers.listings.item.TextGuardedTask;

public final class RangeTextTask
  extends TextGuardedTask
{
  final RangeFilterView rangeView;
  
  public RangeTextTask(RangeFilterView rangeView, String text)
  {
    super(text);
    this.rangeView = rangeView;
  }
  
  @Override
  protected final void execute()
  {
    this.rangeView.handler.post(new RangeTextTaskRunnable(this));
  }
  
  @Override
  protected final String readCurrentText()
  {
    if (this.rangeView.fromEdit.isFocused()) {
      return this.rangeView.fromEdit.getText().toString();
    }
    if (this.rangeView.toEdit.isFocused()) {
      return this.rangeView.toEdit.getText().toString();
    }
    return "";
  }
}
