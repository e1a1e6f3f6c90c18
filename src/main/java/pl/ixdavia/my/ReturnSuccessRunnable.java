package pl.ixdavia.my;

import android.widget.Toast;

import cz.aukro.R;

final class ReturnSuccessRunnable
    implements Runnable
{
    final FreeReturnFragment presenter;

    ReturnSuccessRunnable(FreeReturnFragment freereturnfragment)
    {
        presenter = freereturnfragment;
    }

    @Override
    public final void run()
    {
        // Duration 0 is Toast.LENGTH_SHORT; the toast is shown before the callback is told.
        Toast.makeText(presenter.activity, R.string.freeReturnRequestSuccess, 0).show();
        presenter.callback.onRequestSucceeded();
    }
}
