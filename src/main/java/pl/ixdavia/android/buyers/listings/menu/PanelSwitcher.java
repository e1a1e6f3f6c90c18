/*
 * Base for bringing one of four panels into view: loading, list, error or empty. Owners hand over
 * each panel and then call initialize so the subclass can capture them. The show methods skip any
 * panel that was never set and otherwise pass control to the subclass hooks. The slide direction
 * starts as right.
 */
package pl.ixdavia.android.buyers.listings.menu;

import android.view.View;

public abstract class PanelSwitcher {
    protected View loadingView;
    protected View listView;
    protected View errorView;
    protected View emptyView;
    protected int direction;
    final SwitcherFactory factory;

    public PanelSwitcher(SwitcherFactory factory) {
        this.factory = factory;
        direction = SlideDirection.RIGHT;
    }

    /**
     * Setting the panels also sets their starting visibility: the loading panel is visible and the
     * others are invisible, matching a switcher that starts on loading.
     */
    public final void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
        this.loadingView.setVisibility(View.VISIBLE);
    }

    public final void setListView(View panel) {
        listView = panel;
        listView.setVisibility(View.INVISIBLE);
    }

    public final void setErrorView(View panel) {
        errorView = panel;
        errorView.setVisibility(View.INVISIBLE);
    }

    public final void setEmptyView(View panel) {
        emptyView = panel;
        emptyView.setVisibility(View.INVISIBLE);
    }

    public final void setDirection(int direction) {
        this.direction = direction;
    }

    public final void showProgress() {
        if (loadingView != null) {
            showLoadingPanel();
        }
    }

    public final void showContent() {
        if (listView != null) {
            showListPanel();
        }
    }

    public final void showError() {
        if (errorView != null) {
            showErrorPanel();
        }
    }

    public final void showEmpty() {
        if (emptyView != null) {
            showEmptyPanel();
        }
    }

    public abstract void initialize();

    protected abstract void showLoadingPanel();

    protected abstract void showListPanel();

    protected abstract void showErrorPanel();

    protected abstract void showEmptyPanel();
}
