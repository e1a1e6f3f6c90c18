/*
 * Immutable parameter object holding a single parent category, set in the constructor.
 */
package pl.ixdavia.api.input;

/**
 * List of parameters to search.
 */
public class CategoriesInput {

    private final String parentCategory;

    public CategoriesInput(final String parentCategory) {
        this.parentCategory = parentCategory;
    }

    public String getParentCategory() {
        return parentCategory;
    }

}
