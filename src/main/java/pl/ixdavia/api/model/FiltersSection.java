/*
 * Named section that groups filters by their ids, held as strings rather than Filter objects.
 */
package pl.ixdavia.api.model;

import java.util.List;
public class FiltersSection implements java.io.Serializable {
    private String name;
    private List<String> groupedFiltersIds;

    public String getName() {
        return name;
    }

    public List<String> getGroupedFiltersIds() {
        return groupedFiltersIds;
    }
}
