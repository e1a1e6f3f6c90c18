/*
 * Inflates the account section and attaches a click listener to each of its four entries: billing,
 * waiting feedbacks, comments received and comments given. Each listener passes its own
 * MyAllegroPage to the MyAllegroListener supplied through setListener.
 */
package pl.ixdavia.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cz.aukro.R;

import pl.ixdavia.BaseFragment;

public final class AccountFragment extends BaseFragment
{

    /**
     * Package-visible because the click listeners read it directly, so it must be set before any
     * entry is tapped.
     */
    MyAllegroListener listener;

    public AccountFragment()
    {
    }

    public final void setListener(MyAllegroListener myallegrolistener)
    {
        listener = myallegrolistener;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(R.layout.my_account_fragment, viewgroup, false);
        view.findViewById(R.id.userBilling).setOnClickListener(new BillingClickListener(this));
        view.findViewById(R.id.waitingFeedbacks).setOnClickListener(new WaitingFeedbacksClickListener(this));
        view.findViewById(R.id.commentsReceived).setOnClickListener(new AccountCommentsReceivedClickListener(this));
        view.findViewById(R.id.commentsGiven).setOnClickListener(new CommentsGivenClickListener(this));
        return view;
    }
}
