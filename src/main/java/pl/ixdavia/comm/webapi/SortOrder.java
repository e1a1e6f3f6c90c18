package pl.ixdavia.comm.webapi;

import pl.ixdavia.api.model.Sort;

/**
 * The older screens' sort order of a search: the API's sort (a field and a direction).
 */
public class SortOrder extends Sort {

    public SortOrder(final SortByField field, final Sort.SortOrder direction) {
        super(field, direction);
    }
}
