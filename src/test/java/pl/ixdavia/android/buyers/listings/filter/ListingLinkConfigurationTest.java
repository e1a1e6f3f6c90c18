/*
 * Checks how a listing link sets filters and sort order. FilterConfigurator and OrderConfigurator
 * each read the same Uri and write into one SearchSortFilterConfiguration. SortParser turns short
 * sort codes into a field and a direction.
 */
package pl.ixdavia.android.buyers.listings.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import pl.ixdavia.android.buyers.listings.loader.SearchSortFilterConfiguration;
import pl.ixdavia.api.input.FilterInput;
import pl.ixdavia.api.model.Sort;

/**
 * A listing link sets the listing's filters and sort order.
 */
@RunWith(RobolectricTestRunner.class)
public class ListingLinkConfigurationTest {

    @Test
    public void linkSetsPriceFilterAndSortOrder() {
        // price_from=10 and price_to=50 must become one filter with id price and range 10 to 50.
        // order=pd must become PRICE with DESC.
        Uri link = Uri.parse("pl.ixdavia://categoryOffers?order=pd&price_from=10&price_to=50");
        SearchSortFilterConfiguration configuration = new SearchSortFilterConfiguration();

        new FilterConfigurator(link).apply(configuration);
        new OrderConfigurator(link).apply(configuration);

        List<FilterInput> filters = configuration.getFilters();
        assertEquals(1, filters.size());
        assertEquals("price", filters.get(0).getId());
        assertEquals("10", filters.get(0).getRange().getMin());
        assertEquals("50", filters.get(0).getRange().getMax());
        assertEquals(Sort.SortByField.PRICE, configuration.getSort().getSortByField());
        assertEquals(Sort.SortOrder.DESC, configuration.getSort().getSortOrder());
    }

    @Test
    public void sortCodesPickFieldAndDirection() {
        // The sort codes traced: d gives WITH_DELIVERY_PRICE ascending, the doubled dd gives
        // descending just as pd did for price, and an unknown code or an empty one gives null.
        assertEquals(Sort.SortByField.WITH_DELIVERY_PRICE, SortParser.parse("d").getSortByField());
        assertEquals(Sort.SortOrder.ASC, SortParser.parse("d").getSortOrder());
        assertEquals(Sort.SortOrder.DESC, SortParser.parse("dd").getSortOrder());
        assertNull(SortParser.parse("x"));
        assertNull(SortParser.parse(""));
        SearchSortFilterConfiguration configuration = new SearchSortFilterConfiguration();
        // A null link leaves the filter list empty instead of failing.
        new FilterConfigurator(null).apply(configuration);
        assertTrue(configuration.getFilters().isEmpty());
    }
}
