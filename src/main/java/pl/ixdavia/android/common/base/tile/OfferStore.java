/*
 * Stores a collection of offers under an update mode and reads them back as a list.
 */
package pl.ixdavia.android.common.base.tile;

import java.util.Collection;
import java.util.List;

public interface OfferStore<T> {
	
	void saveOffers(Collection<T> insertOffers, @UpdateMode int mode);
	List<T> getOffers();

}
