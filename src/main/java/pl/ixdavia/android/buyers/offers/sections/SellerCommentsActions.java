/*
 * Callbacks for the two comment links of the seller comments section.
 */
package pl.ixdavia.android.buyers.offers.sections;

public interface SellerCommentsActions {

    void onPositiveCommentClick();

    void onNegativeCommentClick();
}
