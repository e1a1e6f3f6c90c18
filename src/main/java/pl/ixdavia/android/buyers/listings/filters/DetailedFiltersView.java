/*
 * Shows detailed filters in one untitled section inside the filter groups container, and flips a
 * view animator between the filter list and a fallback child when there is no data. populateGroups
 * creates or reuses the cached section layout, fills it through addFiltersToLayout, then detaches
 * cached layouts that have no data or no filter rows.
 */
package pl.ixdavia.android.buyers.listings.filters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.ixdavia.android.buyers.listings.ListingLayoutResources;
import pl.ixdavia.android.buyers.listings.ListingViewIdResources;
import pl.ixdavia.api.model.Filter;
import pl.ixdavia.api.model.Group;

/**
 * Custom group filter view for detailed filters.
 * Differs by additional content switcher.
 */
public final class DetailedFiltersView extends BaseFilterListView {

    private final ViewAnimator contentSwitcher;

    public DetailedFiltersView(final Context context, final Group filterGroup, final ViewGroup container) {
        super(context, filterGroup, (ViewGroup) container.findViewById(ListingViewIdResources.filterGroupsContainer));
        contentSwitcher = (ViewAnimator) container.findViewById(ListingViewIdResources.contentSwitcher);
        filtersValid = true;
    }

    /**
     * Populates filter groups based on available filter data.
     * @param filtersByGroup map grouping filters by group
     */
    @Override
    protected final void populateGroups(final Map<String, List<Filter>> filtersByGroup) {
        if (filtersByGroup != null) {
            // Child 0 holds the filter list; it is set only when another child is showing.
            if (contentSwitcher.getDisplayedChild() != 0) {
                contentSwitcher.setDisplayedChild(0);
            }
            final String sectionName = "detailedFilters";
            final LinearLayout groupLayout;
            // Every detailed filter uses the fixed key "detailedFilters", so this layout is
            // inflated once, its title is hidden and the layout is cached.
            if (!groupLayouts.containsKey(sectionName)) {
                groupLayout = (LinearLayout) inflater.inflate(ListingLayoutResources.filterGroup, null);
                final TextView groupTitle = (TextView) groupLayout.findViewById(ListingViewIdResources.groupTitle);
                groupTitle.setVisibility(View.GONE);
                filterViewsByGroup.put(sectionName, new HashMap<>());

                container.addView(groupLayout);
                groupLayouts.put(sectionName, groupLayout);
            } else {
                groupLayout = groupLayouts.get(sectionName);
                // A null parent means the cleanup below detached it on an earlier call, so it is
                // attached again.
                if (groupLayout.getParent() == null) {
                    container.addView(groupLayout);
                }
            }
            // update it with new filter data
            addFiltersToLayout(sectionName, filtersByGroup.get(sectionName), (LinearLayout) groupLayout.findViewById(ListingViewIdResources.groupFilters));

            // cleanup not valid groups
            for (final Map.Entry<String, LinearLayout> entry : groupLayouts.entrySet()) {
                // Layouts are only detached, not dropped from the cache, so the reattach branch
                // above can restore them.
                if (!filtersByGroup.containsKey(entry.getKey())
                        || ((ViewGroup) entry.getValue().findViewById(ListingViewIdResources.groupFilters)).getChildCount() == 0) {
                    container.removeView(entry.getValue());
                }
            }
        } else {
            // A null map shows child 1 and leaves the layouts as they are.
            contentSwitcher.setDisplayedChild(1);
        }
    }
}
