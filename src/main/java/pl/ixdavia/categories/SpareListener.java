/*
 * Empty interface declaring no methods.
 */
package pl.ixdavia.categories;

public interface SpareListener {
}
