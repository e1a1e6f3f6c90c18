/*
 * Opens the active-sales listing: showPage hands the host a row-layout MyAllegroListingFragment
 * for BookmarkType.SALE_ACTIVE, and launch opens the my-listings screen for that type.
 */
package pl.ixdavia.my;

import pl.ixdavia.android.buyers.listings.ListingLayout;
import pl.ixdavia.api.model.BookmarkType;
import pl.ixdavia.util.Navigator;

final class SaleActiveAction implements PageAction {

    @Override
    public final void showPage(final MyAllegroHost page) {
        MyAllegroListingFragment list = new MyAllegroListingFragment();
        list.setBookmarkType(BookmarkType.SALE_ACTIVE);
        list.setLayoutType(ListingLayout.ROW);
        // With this tag, MyAllegroActivity can find the fragment by name.
        MyAllegroPage.addFragment(page, list, "MyAllegroListingFragment");
    }

    @Override
    public final void launch(final MyAllegroHost page) {
        Navigator.openMyListings(page.getActivity(), BookmarkType.SALE_ACTIVE);
    }
}
