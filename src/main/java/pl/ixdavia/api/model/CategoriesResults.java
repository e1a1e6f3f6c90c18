/*
 * Wrapper around a list of categories, which is returned as held and may be null.
 */
package pl.ixdavia.api.model;

import java.util.List;
public class CategoriesResults implements java.io.Serializable {
    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }
}
