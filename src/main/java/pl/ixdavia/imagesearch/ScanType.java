/*
 * Holds four int codes, 1 to 4, and one named alias for each: SCAN_INTENT is 1 and NONE is 4.
 * VALUES lists the four codes in ascending order.
 */
package pl.ixdavia.imagesearch;

/**
 * Integer constants used in place of an enumeration.
 */
final class ScanType {

	protected ScanType() { }

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;

    public static final int SCAN_INTENT = TYPE_1;
    public static final int PRODUCT_SEARCH_LINK = TYPE_2;
    public static final int ZXING_LINK = TYPE_3;
    public static final int NONE = TYPE_4;

    private static final int[] VALUES = new int[]{
	    TYPE_1,
	    TYPE_2,
	    TYPE_3,
	    TYPE_4
    };

}
