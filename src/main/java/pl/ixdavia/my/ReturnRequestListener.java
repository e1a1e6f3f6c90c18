package pl.ixdavia.my;

/**
 * Called by ReturnSuccessRunnable on success and UpdateViewRunnable for updateView.
 */
public interface ReturnRequestListener
{

    public abstract void onRequestSucceeded();

    public abstract void updateView();
}
