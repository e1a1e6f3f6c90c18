/*
 * A single-method filter that CategoryNavigator may hold; isFiltered takes no item argument.
 */
package pl.ixdavia.categories;

public interface ItemFilter {
    boolean isFiltered();
}
