/*
 * Empty generic interface parameterised by a data type D.
 */
package pl.ixdavia.android.buyers.listings.adapter;

public interface ListingItemBinder<D> {

}
