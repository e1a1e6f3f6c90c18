/*
 * Splits each group's filters into named sections taken from the core section list and stores the
 * result per group in filtersByGroup. The constructor first registers four filter ids in the
 * inherited excludedFilterIds.
 */
package pl.ixdavia.android.buyers.listings.filters;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import pl.ixdavia.api.model.Filter;
import pl.ixdavia.api.model.FiltersSection;
import pl.ixdavia.api.model.Group;

/**
 * This Filter Grouper is used to group the filters of each group into sections.
 */
public final class SectionFilterGrouper extends FilterDataStore {

    public SectionFilterGrouper() {
        super();

        excludedFilterIds.add("postCode");
        excludedFilterIds.add("distance");
        excludedFilterIds.add("department");
        excludedFilterIds.add("special");
    }

    @Override
    protected final void buildSections(final List<FiltersSection> core,
            final Map<Group, List<Filter>> filtered) {
        // Section order follows core through the LinkedHashMap. A section with no matching filters
        // still gets an empty list, a filter listed in several sections appears in each, and a
        // filter listed in none is left out. A repeated section name replaces the earlier list.
        for (final Map.Entry<Group, List<Filter>> entry : filtered.entrySet()) {
            final Map<String, List<Filter>> grouped = new LinkedHashMap<String, List<Filter>>();
            for (final FiltersSection s : core) {
                grouped.put(s.getName(), new LinkedList<Filter>());
                for (final Filter f : entry.getValue()) {
                    if (s.getGroupedFiltersIds().contains(f.getId())) {
                        grouped.get(s.getName()).add(f);
                    }
                }
            }
            filtersByGroup.put(entry.getKey(), grouped);
        }
    }

}
