package pl.ixdavia.widget;

/**
 * The account widget's actions, sent as intent actions to its services and configuration screen.
 */
public enum WidgetAction {
    REFRESH_ALL, SET_LOADING_DATA, SET_LISTING_ICON, WIDGET_PREV, WIDGET_NEXT, WIDGET_REFRESH, WIDGET_CONFIG,
    UPDATE_ALL, LOAD_THUMB;

    /**
     * The action of the given intent action, or null for null or an unknown one.
     */
    public static WidgetAction fromAction(String action) {
        for (WidgetAction widgetAction : values()) {
            if (widgetAction.name().equals(action)) {
                return widgetAction;
            }
        }
        return null;
    }

    public static WidgetAction fromName(String name) {
        return fromAction(name);
    }
}
