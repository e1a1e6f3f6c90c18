package pl.ixdavia.offer.pager;

import pl.ixdavia.android.buyers.offers.OfferHost;
import pl.ixdavia.comm.webapi.CategoryPathInfo;
import pl.ixdavia.my.TransactionType;

/**
 * The older offer screen, as the pages of its pager see it.
 */
public interface OfferPageHost {

    int getDisplayMode();

    void setCategoryPath(CategoryPathInfo[] pathInfo);

    CategoryPathInfo[] getCategoryPath();

    void refreshPage();

    boolean isSearchable();

    boolean hasMultipleItems();

    TransactionType getTransactType();

    void replaceFragment();

    OfferHost getHost();
}
