/*
 * When run, shows the child at position id in the given ViewAnimator. It mirrors
 * SetDisplayedChildRunnable but holds a FreeReturnFragment instead of a BillingFragment.
 */
package pl.ixdavia.my;

import android.widget.ViewAnimator;

final class ShowAnimatorChildRunnable
    implements Runnable
{
    final FreeReturnFragment presenter;
    final ViewAnimator animator;
    final int id;

    ShowAnimatorChildRunnable(FreeReturnFragment freereturnfragment, ViewAnimator viewanimator, int i)
    {
        presenter = freereturnfragment;
        animator = viewanimator;
        id = i;
    }

    @Override
    public final void run()
    {
        animator.setDisplayedChild(id);
    }
}
