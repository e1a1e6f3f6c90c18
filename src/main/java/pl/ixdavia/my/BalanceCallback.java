/*
 * Receives the result of a balance request for a BillingFragment. A successful result is cast to
 * Balance and passed to showBalance. A failure puts the fragment into error state 2 and, only
 * while isActive returns true, opens a dialog chosen by the kind of error.
 */
package pl.ixdavia.my;

import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.Balance;
import pl.ixdavia.android.common.base.util.ApiErrorWrapper;

final class BalanceCallback implements SuccessCallback
{
    final BillingFragment presenter;

    BalanceCallback(BillingFragment billingfragment)
    {
        presenter = billingfragment;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        // The cast assumes the request delivers a Balance; any other type throws
        // ClassCastException here.
        Balance balance = (Balance)obj;
        presenter.showBalance(balance);
    }

    @Override
    public final void onServerError(ServerException serverexception)
    {
        // Both branches call showErrorState with 2 first; IO errors then use showServerErrorDialog, others
        // showApiErrorDialog.
        if (serverexception.isIOException())
        {
            BillingFragment.showErrorState(presenter, 2);
            // The dialog is shown only when isActive returns true, while the error state above is
            // set either way.
            if (BillingFragment.isActive(presenter))
            {
                BillingFragment.showServerErrorDialog(presenter);
            }
            return;
        } else
        {
            BillingFragment.showErrorState(presenter, 2);
            if (BillingFragment.isActive(presenter))
            {
                BillingFragment.showApiErrorDialog(presenter);
            }
            return;
        }
    }

    @Override
    public final void onApiError(AllegroApiException allegroapiexception)
    {
        // If isActive is false, nothing runs, not even showErrorState.
        if (BillingFragment.isActive(presenter))
        {
            ApiErrorWrapper apierrorwrapper = new ApiErrorWrapper(allegroapiexception);
            // Without a user message this falls back to showApiErrorDialog, as a non-IO server error
            // does.
            if (apierrorwrapper.getUserMessage() != null)
            {
                BillingFragment.showUserErrorDialog(presenter, apierrorwrapper);
            } else
            {
                BillingFragment.showApiErrorDialog(presenter);
            }
            // Unlike the server-error path, the error state is set after the dialog here, not
            // before it.
            BillingFragment.showErrorState(presenter, 2);
            return;
        } else
        {
            return;
        }
    }
}
