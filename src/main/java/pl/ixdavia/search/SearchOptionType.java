/*
 * Row kinds. Their ordinals double as OptionsAdapter view types.
 */
package pl.ixdavia.search;

enum SearchOptionType {
    CATEGORY,
    LABEL,
    SEARCH_IN_ENDED,
    SEARCH_USER_OFFERS;
}
