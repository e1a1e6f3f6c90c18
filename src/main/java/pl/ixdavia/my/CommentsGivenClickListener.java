/*
 * Click handler for the account section's comments-given entry; forwards
 * MyAllegroPage.COMMENTS_GIVEN to the listener of the AccountFragment passed in.
 */
package pl.ixdavia.my;

import android.view.View;

final class CommentsGivenClickListener
    implements android.view.View.OnClickListener
{
    final AccountFragment fragment;

    CommentsGivenClickListener(AccountFragment accountfragment)
    {
        fragment = accountfragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.listener.onActionSelected(MyAllegroPage.COMMENTS_GIVEN);
    }
}
