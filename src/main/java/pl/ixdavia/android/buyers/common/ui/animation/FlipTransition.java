/*
 * Switches views at once with no animation. Both directions hide the current view and show the
 * next one, so the direction code has no effect here.
 */
package pl.ixdavia.android.buyers.common.ui.animation;

import android.view.View;

public final class FlipTransition extends ViewTransition {

    @Override
    protected final void runForward() {
        showNext();
    }

    @Override
    protected final void runBackward() {
        showNext();
    }

    private void showNext() {
        getCurrentView().setVisibility(View.GONE);
        getNextView().setVisibility(View.VISIBLE);
    }
}
