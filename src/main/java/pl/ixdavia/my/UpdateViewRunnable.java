/*
 * When run, asks the FreeReturnFragment's callback to updateView, so the refresh happens when the
 * runnable executes.
 */
package pl.ixdavia.my;

final class UpdateViewRunnable
    implements Runnable
{
    final FreeReturnFragment presenter;

    UpdateViewRunnable(FreeReturnFragment freereturnfragment)
    {
        presenter = freereturnfragment;
    }

    @Override
    public final void run()
    {
        presenter.callback.updateView();
    }
}
