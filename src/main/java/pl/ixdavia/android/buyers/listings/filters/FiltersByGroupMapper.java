/*
 * Fills filtersByGroup with one entry per group, in the iteration order of groupedFilters. Each
 * entry is a one-key map whose "detailedFilters" key holds that group's filter list.
 */
package pl.ixdavia.android.buyers.listings.filters;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pl.ixdavia.api.model.Filter;
import pl.ixdavia.api.model.FiltersSection;
import pl.ixdavia.api.model.Group;

public final class FiltersByGroupMapper
  extends FilterDataStore
{
  @Override
  protected final void buildSections(List<FiltersSection> sections, Map<Group, List<Filter>> groupedFilters)
  {
    for (Map.Entry<Group, List<Filter>> entry : groupedFilters.entrySet())
    {
      LinkedHashMap<String, List<Filter>> section = new LinkedHashMap<>();
      section.put("detailedFilters", entry.getValue());
      ((Map)this.filtersByGroup).put(entry.getKey(), section);
    }
  }
}
