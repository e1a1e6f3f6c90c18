/*
 * Two navigation targets: showing an offer or showing the categories.
 */
package pl.ixdavia.android.common.base.module.model;

public enum NavigationTarget {

    SHOW_OFFER,

    SHOW_CATEGORIES

}
