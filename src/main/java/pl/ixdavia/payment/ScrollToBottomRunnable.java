/*
 * Scrolls the presenter's scroll view fully down, reaching it through the listener that posted
 * this task.
 */
package pl.ixdavia.payment;

import android.view.View;

final class ScrollToBottomRunnable implements Runnable {
    
    final ScrollOnAnimationEndListener listener;
    
    
    ScrollToBottomRunnable(ScrollOnAnimationEndListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void run() {
        listener.presenter.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
