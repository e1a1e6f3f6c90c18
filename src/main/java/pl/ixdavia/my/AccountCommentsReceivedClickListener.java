/*
 * Click handler for the account section's received-comments entry; it forwards
 * MyAllegroPage.COMMENTS_RECEIVED to the listener of the AccountFragment it was built with.
 */
package pl.ixdavia.my;

import android.view.View;

final class AccountCommentsReceivedClickListener
    implements android.view.View.OnClickListener
{
    final AccountFragment fragment;

    AccountCommentsReceivedClickListener(AccountFragment accountfragment)
    {
        fragment = accountfragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.listener.onActionSelected(MyAllegroPage.COMMENTS_RECEIVED);
    }
}
