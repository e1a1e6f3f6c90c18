package pl.ixdavia.my;

final class ViewUpdateRunnableThree
    implements Runnable
{
    final FreeReturnFragment presenter;

    ViewUpdateRunnableThree(FreeReturnFragment freereturnfragment)
    {
        presenter = freereturnfragment;
    }

    @Override
    public final void run()
    {
        // Requires presenter.callback to be set when this runnable finally runs.
        presenter.callback.updateView();
    }
}
