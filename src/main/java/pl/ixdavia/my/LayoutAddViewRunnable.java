/*
 * When run, appends the given view to the given LinearLayout, so the add happens when the runnable
 * executes rather than when it is built.
 */
package pl.ixdavia.my;

import android.view.View;
import android.widget.LinearLayout;

final class LayoutAddViewRunnable
    implements Runnable
{
    final BillingFragment presenter;
    final LinearLayout layout;
    final View view;

    LayoutAddViewRunnable(BillingFragment billingfragment, LinearLayout linearlayout, View view)
    {
        presenter = billingfragment;
        layout = linearlayout;
        this.view = view;
    }

    @Override
    public final void run()
    {
        layout.addView(view);
    }
}
