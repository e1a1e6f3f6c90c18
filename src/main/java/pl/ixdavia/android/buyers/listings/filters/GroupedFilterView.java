/*
 * Lays out a group's filters as titled sections inside the container, with one section layout for
 * each name in the map given to populateGroups. Section layouts and their view registries are
 * created once and then reused. Sections that vanish from the map or end up with no filter views
 * are detached but kept, so a later populate can reattach them.
 */
package pl.ixdavia.android.buyers.listings.filters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.ixdavia.android.buyers.listings.ListingLayoutResources;
import pl.ixdavia.android.buyers.listings.ListingViewIdResources;
import pl.ixdavia.api.model.Filter;
import pl.ixdavia.api.model.Group;

/**
 * Builds group filter view and creates separate section for inner filter group.
 * NOTE: Group contains hierarchy of Filters grouped into sections.
 */
public final class GroupedFilterView extends BaseFilterListView {

    public GroupedFilterView(final Context context, final Group group,
            final ViewGroup container) {
        super(context, group, container);
    }

    @Override
    protected final void populateGroups(
            final Map<String, List<Filter>> sections) {
        // A null map leaves the current layout untouched.
        if (sections != null) {
            for (Map.Entry<String, List<Filter>> groupEntry : sections.entrySet()) {
                LinearLayout groupLayout;

                // The first time a section is seen, its layout is inflated and titled, and its
                // view registry is created before addFiltersToLayout needs it; then the layout is
                // attached.
                if (!groupLayouts.containsKey(groupEntry.getKey())) {
                    groupLayout = (LinearLayout) inflater.inflate(ListingLayoutResources.filter_section, null);
                    ((TextView) groupLayout.findViewById(ListingViewIdResources.section_title))
                            .setText(groupEntry.getKey());
                    filterViewsByGroup.put(groupEntry.getKey(), new HashMap<String, FilterView>());
                    container.addView(groupLayout);
                    groupLayouts.put(groupEntry.getKey(), groupLayout);
                } else {
                    groupLayout = groupLayouts.get(groupEntry.getKey());
                    // A section detached by an earlier pass is reattached at the end of the
                    // container.
                    if (groupLayout.getParent() == null) {
                        container.addView(groupLayout);
                    }
                }

                final LinearLayout filterLayout = (LinearLayout) groupLayout
                        .findViewById(ListingViewIdResources.section_filters);
                addFiltersToLayout(groupEntry.getKey(), groupEntry.getValue(), filterLayout);
            }

            // Runs after all sections are filled, so child counts reflect this pass. Sections
            // missing from the map or left with no filter views are detached, while their entries
            // stay in groupLayouts and filterViewsByGroup.
            for (Map.Entry<String, LinearLayout> entry : groupLayouts.entrySet()) {
                if (!sections.containsKey(entry.getKey()) || ((ViewGroup) entry.getValue()
                        .findViewById(ListingViewIdResources.section_filters)).getChildCount() == 0) {
                    container.removeView(entry.getValue());
                }
            }
        }
    }
}
