/*
 * Read-only category search result holding two SearchCategory lists, path and subcategories, each
 * null if never filled.
 */
package pl.ixdavia.api.model;

import java.util.List;
public class SearchCategoriesResults implements java.io.Serializable {
    private List<SearchCategory> path;
    private List<SearchCategory> subcategories;

    public List<SearchCategory> getPath() {
        return path;
    }

    public List<SearchCategory> getSubcategories() {
        return subcategories;
    }
}
