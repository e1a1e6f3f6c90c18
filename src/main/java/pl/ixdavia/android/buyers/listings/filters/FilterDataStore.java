package pl.ixdavia.android.buyers.listings.filters;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import pl.ixdavia.android.buyers.listings.DataChangeListener;
import pl.ixdavia.api.model.Filter;
import pl.ixdavia.api.model.FiltersSection;
import pl.ixdavia.api.model.Group;

/**
 * Parent class for all filter data stores.
 */
public abstract class FilterDataStore {

    /** Filters map by group. */
    protected Map<Group, Map<String, List<Filter>>> filtersByGroup;

    /** Data change listener. */
    protected DataChangeListener listener;

    protected final List<String> excludedFilterIds = new ArrayList<String>();

    /**
     * Updates filter data grouping it appropriately after each data change.
     * @param filters filters list
     * @param sections filter sections list
     */
    public final void setFilters(final List<Filter> filters, final List<FiltersSection> sections) {
        // LinkedHashMap keeps groups in the order of their first filter, and filters keep their
        // input order within a group.
        final Map<Group, List<Filter>> filterGroups = new LinkedHashMap<Group, List<Filter>>();
        // The map is reset even when an input is null. In that case it stays empty and the
        // listener is not called.
        filtersByGroup = new LinkedHashMap<Group, Map<String, List<Filter>>>();

        if (filters != null && sections != null) {
            for (final Filter filter : filters) {
                // Excluded ids are dropped before grouping, so subclasses never see them.
                if (!excludedFilterIds.contains(filter.getId())) {
                    if (filterGroups.get(filter.getGroup()) != null) {
                        filterGroups.get(filter.getGroup()).add(filter);
                    } else {
                        final List<Filter> filterSet = new LinkedList<Filter>();
                        filterSet.add(filter);
                        filterGroups.put(filter.getGroup(), filterSet);
                    }
                }
            }

            buildSections(sections, filterGroups);

            if (listener != null) {
                listener.onDataSetChanged();
            }
        }
    }

    /**
     * Builds group filters map.
     * @param sections filter sections list
     * @param filtersByGroup filters grouped by their group
     */
    protected abstract void buildSections(final List<FiltersSection> sections, final Map<Group, List<Filter>> filtersByGroup);

    public final Map<String, List<Filter>> getFiltersForGroup(final Group group) {
        // Returns null for a null group and for a group with no built sections.
        return group == null ? null : filtersByGroup.get(group);
    }

    public final void setListener(final DataChangeListener listener) {
        this.listener = listener;
    }

    public final void removeListener() {
        listener = null;
    }
}
