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
        // Success goes to postRequestResult alone; showAnimatorChild is not called.
        FreeReturnFragment.postRequestResult(presenter);
    }

    @Override
    public final void onServerError(ServerException serverexception)
    {
        // Server errors always end with showAnimatorChild with 1, whatever isActive returns.
        if (serverexception.isIOException())
        {
            if (FreeReturnFragment.isActive(presenter))
            {
                FreeReturnFragment.showNetworkErrorDialog(presenter);
            }
        } else
        if (FreeReturnFragment.isActive(presenter))
        {
            FreeReturnFragment.showServerErrorDialog(presenter);
        }
        FreeReturnFragment.showAnimatorChild(presenter, 1);
    }

    @Override
    public final void onApiError(AllegroApiException allegroapiexception)
    {
        // If isActive is false nothing runs, not even showAnimatorChild.
        if (FreeReturnFragment.isActive(presenter))
        {
            ApiErrorWrapper apierrorwrapper = new ApiErrorWrapper(allegroapiexception);
            // Without a user message this falls back to showServerErrorDialog, as a non-IO server error
            // does.
            if (apierrorwrapper.getUserMessage() != null)
            {
                FreeReturnFragment.showErrorDialog(presenter, apierrorwrapper);
            } else
            {
                FreeReturnFragment.showServerErrorDialog(presenter);
            }
            FreeReturnFragment.showAnimatorChild(presenter, 1);
            return;
        } else
        {
            return;
        }
    }
}
