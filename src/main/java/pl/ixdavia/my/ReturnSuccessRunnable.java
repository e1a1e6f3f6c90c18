/*
 * When run, shows a short success toast on the FreeReturnFragment's activity and then calls
 * onRequestSucceeded. Both activity and callback are read at run time, so both must be set on the
 * fragment by then.
 */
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
        // The toast is shown before the callback is told.
        Toast.makeText(presenter.activity, R.string.freeReturnRequestSuccess, Toast.LENGTH_SHORT).show();
        presenter.callback.onRequestSucceeded();
    }
}
