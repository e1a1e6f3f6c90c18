/*
 * A Runnable that DragLayout posts to slide its container to offset 1 once the message queue
 * reaches it.
 */
package pl.ixdavia.payment.point;

final class ShowPanelRunnable implements Runnable {

    final DragLayout layout;

    ShowPanelRunnable(final DragLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.smoothSlideTo(1);
    }
}
