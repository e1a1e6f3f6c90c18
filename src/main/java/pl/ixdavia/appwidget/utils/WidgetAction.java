/*
 * Pairs each widget click action with the layout view id it is bound to. WidgetViewFactory
 * attaches one broadcast per constant to that id, carrying the constant's name as an extra.
 */
package pl.ixdavia.appwidget.utils;

import cz.aukro.R;

/**
 * App widget specific actions
 */
public enum WidgetAction {
    CATEGORY_BIDDING(R.id.appwidget_category_bidding), 
    CATEGORY_OBSERVED(R.id.appwidget_category_observed), 
    CATEGORY_BARGAINS(R.id.appwidget_category_bargains), 
    SHOW_ALL(R.id.appwidget_action_show_all), 
    SHOW_ITEM(R.id.offer), 
    PREV_ITEM(R.id.appwidget_action_prev), 
    NEXT_ITEM(R.id.appwidget_action_next);

    private int viewId;

    WidgetAction(int viewId) {
        this.viewId = viewId;
    }

    public int getViewId() {
        return viewId;
    }
}
