/*
 * Click handler for ShoppingFragment's comments entry; it sends MyAllegroPage.MY_COMMENTS rather
 * than COMMENTS_RECEIVED, and it tracks nothing.
 */
package pl.ixdavia.my;

import android.view.View;

final class CommentsReceivedClickListener
    implements android.view.View.OnClickListener
{
    final ShoppingFragment fragment;

    CommentsReceivedClickListener(ShoppingFragment shoppingfragment)
    {
        fragment = shoppingfragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.listener.onActionSelected(MyAllegroPage.MY_COMMENTS);
    }
}
