/*
 * Empty interface, used as the type of adapter host given to CategoryLoader.
 */
package pl.ixdavia.categories;

public interface CategoryAdapterHost {
}
