/*
 * Step direction through a widget's offers; CURRENT keeps the shown offer.
 */
package pl.ixdavia.appwidget.services;

public enum NavigationAction {
    PREV, NEXT, CURRENT;
}
