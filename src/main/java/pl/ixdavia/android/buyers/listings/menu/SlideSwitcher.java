/*
 * Panel switcher that slides panels in and out horizontally. initialize captures the four panels
 * in the order loading, list, error, empty and treats loading as shown, which matches currentIndex
 * 0. A switch records the target, cancels running animations, disables the list panel and posts
 * the slide. finishSwitch hides the old panel, enables the list again and makes the target
 * current.
 */
package pl.ixdavia.android.buyers.listings.menu;

import android.animation.Animator;
import android.view.View;

public final class SlideSwitcher extends PanelSwitcher {
    private int currentIndex;
    private View[] panels;
    View currentView;
    View nextView;
    boolean animating;
    final SwitcherFactory factory;
    Animator.AnimatorListener endListener = new SlideEndListener(this, (byte) 0);

    public SlideSwitcher(SwitcherFactory factory) {
        super(factory);
        this.factory = factory;
    }

    @Override
    public final void initialize() {
        panels = new View[4];
        panels[0] = loadingView;
        panels[1] = listView;
        panels[2] = errorView;
        panels[3] = emptyView;
        currentView = panels[0];
    }

    @Override
    protected final void showLoadingPanel() {
        switchTo(0);
    }

    @Override
    protected final void showListPanel() {
        switchTo(1);
    }

    @Override
    protected final void showErrorPanel() {
        switchTo(2);
    }

    @Override
    protected final void showEmptyPanel() {
        switchTo(3);
    }

    private void switchTo(int index) {
        // Requests for the panel that is already current are ignored, so showing loading right
        // after initialize does nothing.
        if (index >= 0 && index < panels.length && index != currentIndex) {
            // A slide that is still running is completed first, so its target becomes current
            // before the new target is chosen.
            finishSwitch();
            currentIndex = index;
            if (currentView != null) {
                currentView.animate().cancel();
            }
            if (nextView != null) {
                nextView.animate().cancel();
            }
            nextView = panels[index];
            nextView.animate().cancel();
            // The list panel takes no taps while a slide is pending, until finishSwitch enables it
            // again.
            listView.setClickable(false);
            listView.setEnabled(false);
            listView.post(new SlideStartRunnable(this));
        }
    }

    final void finishSwitch() {
        if (animating) {
            if (currentView != null) {
                currentView.setVisibility(View.INVISIBLE);
            }
            if (listView != null) {
                listView.setEnabled(true);
                listView.setClickable(true);
            }
            if (nextView != null) {
                currentView = nextView;
            }
            animating = false;
        }
    }
}
