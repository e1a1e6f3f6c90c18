/*
 * Two filter groups: CATEGORY and GLOBAL.
 */
package pl.ixdavia.api.model;

public enum Group {
    CATEGORY, GLOBAL;
}
