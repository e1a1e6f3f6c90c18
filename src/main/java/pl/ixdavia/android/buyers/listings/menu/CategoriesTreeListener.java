/*
 * Events raised by the category tree view: a row tap by position, the filter button and the reset
 * button.
 */
package pl.ixdavia.android.buyers.listings.menu;

public interface CategoriesTreeListener {
    void onCategorySelected(int index);

    void onFilterClick();

    void onResetClick();
}
