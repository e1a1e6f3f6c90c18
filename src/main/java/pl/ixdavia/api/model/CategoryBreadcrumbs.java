/*
 * Category list in breadcrumb order. The constructor keeps the given list by reference, without
 * copying it.
 */
package pl.ixdavia.api.model;

import java.util.List;
public class CategoryBreadcrumbs implements java.io.Serializable {
    private List<Category> breadcrumbs;

    public List<Category> getBreadcrumbs() {
        return breadcrumbs;
    }

    public CategoryBreadcrumbs(List<Category> breadcrumbs) {
        this.breadcrumbs = breadcrumbs;
    }
}
