package pl.ixdavia.search.suggestions;

/**
 * Where a phrase is looked for: in offer titles only, or in titles and descriptions.
 */
public enum SearchMode {
    ONLY_TITLES,
    TITLES_AND_DESCRIPTION
}
