package pl.ixdavia.util;

/**
 * How a list of offers is shown.
 */
public enum ViewMode {
    LIST_VIEW
}
