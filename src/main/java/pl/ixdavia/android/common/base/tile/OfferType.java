/*
 * Kinds of offer a tile can show, written to the tile database by enum name.
 */
package pl.ixdavia.android.common.base.tile;

public enum OfferType {
	BARGAIN, 
	BESTSELLER, 
	TILE_OFFER,
	TOP_BRAND, 
	MA_BID, 
	MA_WATCHED, 
	MA_WON,
	ALL_BARGAINS,
	RECOMMENDATION
}
