/*
 * Integer codes that select how TileOfferStore.saveOffers combines new and stored offers.
 */
package pl.ixdavia.android.common.base.tile;

public @interface UpdateMode {
	
	public static final int REPLACE = 1;
	public static final int PREPEND = 2;
	public static final int MERGE = 3;

}
