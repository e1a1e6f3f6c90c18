package pl.ixdavia.my;

final class FinishBillingRunnable
    implements Runnable
{
    final BillingFragment presenter;

    FinishBillingRunnable(BillingFragment billingfragment)
    {
        presenter = billingfragment;
    }

    @Override
    public final void run()
    {
        // Defers finishActivity on the presenter until this runnable is run.
        BillingFragment.finishActivity(presenter);
    }
}
