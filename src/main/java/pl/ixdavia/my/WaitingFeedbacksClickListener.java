/*
 * Click handler for the account section's waiting-feedbacks entry; forwards
 * MyAllegroPage.WAITING_FEEDBACKS to the listener of the AccountFragment passed in.
 */
package pl.ixdavia.my;

import android.view.View;

final class WaitingFeedbacksClickListener
    implements android.view.View.OnClickListener
{
    final AccountFragment fragment;

    WaitingFeedbacksClickListener(AccountFragment accountfragment)
    {
        fragment = accountfragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.listener.onActionSelected(MyAllegroPage.WAITING_FEEDBACKS);
    }
}
