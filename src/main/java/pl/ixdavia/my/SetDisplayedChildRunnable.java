/*
 * When run, switches the given ViewAnimator to its child at position id, so the switch can be
 * deferred; id is a child index, not a view id.
 */
package pl.ixdavia.my;

import android.widget.ViewAnimator;

final class SetDisplayedChildRunnable
    implements Runnable
{
    final BillingFragment presenter;
    final ViewAnimator animator;
    final int id;

    SetDisplayedChildRunnable(BillingFragment billingfragment, ViewAnimator viewanimator, int i)
    {
        presenter = billingfragment;
        animator = viewanimator;
        id = i;
    }

    @Override
    public final void run()
    {
        animator.setDisplayedChild(id);
    }
}
