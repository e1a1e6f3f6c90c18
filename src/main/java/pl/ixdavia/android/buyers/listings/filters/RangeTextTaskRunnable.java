/*
 * Runs on the range view's handler and notifies the view's listeners, passing the view itself.
 */
package pl.ixdavia.android.buyers.listings.filters;

final class RangeTextTaskRunnable
  implements Runnable
{
  final RangeTextTask task;
  
  RangeTextTaskRunnable(RangeTextTask task)
  {
    this.task = task;
  }
  
  @Override
  public final void run()
  {
    this.task.rangeView.notifyListeners(this.task.rangeView);
  }
}
