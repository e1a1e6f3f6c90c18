package pl.ixdavia.widget;

/**
 * Which component a widget click starts: the configuration screen, the loader or the UI service.
 */
public enum PendingTarget {
    GET_ACTIVITY, GET_LOADER_SERVICE, GET_UI_SERVICE
}
