package pl.ixdavia.my;

import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.android.common.base.util.ApiErrorWrapper;

/**
 * Receives the free return request result for a FreeReturnFragment.
 */
final class ReturnRequestCallback
    implements SuccessCallback
{
    final FreeReturnFragment presenter;

    ReturnRequestCallback(FreeReturnFragment freereturnfragment)
    {
        presenter = freereturnfragment;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        // Success goes to access$5700 alone; access$4800 is not called.
        FreeReturnFragment.access$5700(presenter);
    }

    @Override
    public final void onServerError(ServerException serverexception)
    {
        // Server errors always end with access$4800 with 1, whatever access$5800 returns.
        if (serverexception.isIOException())
        {
            if (FreeReturnFragment.access$5800(presenter))
            {
                FreeReturnFragment.access$5900(presenter);
            }
            String s = FreeReturnFragment.TAG;
        } else
        if (FreeReturnFragment.access$5800(presenter))
        {
            FreeReturnFragment.access$6000(presenter);
        }
        FreeReturnFragment.access$4800(presenter, 1);
    }

    @Override
    public final void onApiError(AllegroApiException allegroapiexception)
    {
        // If access$5800 is false nothing runs, not even access$4800.
        if (FreeReturnFragment.access$5800(presenter))
        {
            ApiErrorWrapper apierrorwrapper = new ApiErrorWrapper(allegroapiexception);
            // Without a user message this falls back to access$6000, as a non-IO server error
            // does.
            if (apierrorwrapper.getUserMessage() != null)
            {
                FreeReturnFragment.access$5600(presenter, apierrorwrapper);
            } else
            {
                FreeReturnFragment.access$6000(presenter);
            }
            String s = FreeReturnFragment.TAG;
            FreeReturnFragment.access$4800(presenter, 1);
            return;
        } else
        {
            return;
        }
    }
}
