package pl.ixdavia.my;

import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.Balance;
import pl.ixdavia.android.common.base.util.ApiErrorWrapper;

/**
 * Receives the balance request result for a BillingFragment.
 */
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
        // Any result other than a Balance throws ClassCastException.
        Balance balance = (Balance)obj;
        presenter.showBalance(balance);
    }

    @Override
    public final void onServerError(ServerException serverexception)
    {
        // Both branches call access$4200 with 2 first; IO errors then use access$5800, others
        // access$5900.
        if (serverexception.isIOException())
        {
            BillingFragment.access$4200(presenter, 2);
            if (BillingFragment.access$5700(presenter))
            {
                BillingFragment.access$5800(presenter);
            }
            String fragmenttag = BillingFragment.TAG;
            return;
        } else
        {
            BillingFragment.access$4200(presenter, 2);
            if (BillingFragment.access$5700(presenter))
            {
                BillingFragment.access$5900(presenter);
            }
            return;
        }
    }

    @Override
    public final void onApiError(AllegroApiException allegroapiexception)
    {
        // If access$5700 is false, nothing runs, not even access$4200.
        if (BillingFragment.access$5700(presenter))
        {
            ApiErrorWrapper apierrorwrapper = new ApiErrorWrapper(allegroapiexception);
            // Without a user message this falls back to access$5900, as a non-IO server error
            // does.
            if (apierrorwrapper.getUserMessage() != null)
            {
                BillingFragment.access$4800(presenter, apierrorwrapper);
            } else
            {
                BillingFragment.access$5900(presenter);
            }
            String fragmenttag = BillingFragment.TAG;
            BillingFragment.access$4200(presenter, 2);
            return;
        } else
        {
            return;
        }
    }
}
