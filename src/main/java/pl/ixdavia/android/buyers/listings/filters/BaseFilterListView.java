/*
 * Builds and keeps in sync the on-screen FilterViews for one Group, and checks and reports the
 * user's filter choices. A FilterDataStore given to setPresenter calls back onDataSetChanged,
 * which passes the group's filters, keyed by section name, to the subclass's populateGroups. That
 * method calls addFiltersToLayout once per section to create, reuse, reorder or remove views. Each
 * created view reports value changes to onFilterChanged and focus to onFocusChange, so this class
 * rebuilds excluded views, validates dependencies, forwards valid changes to its own listener and
 * snapshots every view's state. filterViewsByGroup is the shared registry that every bulk
 * operation (inputs, states, reset) walks.
 */
package pl.ixdavia.android.buyers.listings.filters;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pl.ixdavia.android.buyers.listings.DataChangeListener;
import pl.ixdavia.android.buyers.listings.ListingViewIdResources;
import pl.ixdavia.api.input.FilterInput;
import pl.ixdavia.api.input.Range;
import pl.ixdavia.api.model.ControlType;
import pl.ixdavia.api.model.Filter;
import pl.ixdavia.api.model.Group;

/**
 * Groups of filters will be built and updated using this class.
 */
public abstract class BaseFilterListView implements
        android.view.View.OnFocusChangeListener, DataChangeListener, FilterViewListener {

    protected final Context context;
    /**
     * The group whose filters are requested from the presenter on every data change.
     */
    protected final Group group;
    protected ViewGroup container;
    protected LayoutInflater inflater;
    /**
     * Outer key is the section name passed to addFiltersToLayout, inner key the filter id. An
     * inner map must exist for a section before addFiltersToLayout is called with it, since it is
     * read without a null check. Views stay registered while detached so they can be reused.
     */
    protected Map<String, Map<String, FilterView>> filterViewsByGroup;
    /**
     * Section layouts by section name, filled and reused by the subclass.
     */
    protected Map<String, LinearLayout> groupLayouts;
    // saved states of FilterViews, keyed by filter id
    protected Map<String, Parcelable> savedStates;
    /**
     * Result of the last dependency check in onFilterChanged; true until a change fails it.
     */
    protected boolean filtersValid;
    /**
     * Source of filter data, set through setPresenter; it must be set before onDataSetChanged
     * runs.
     */
    protected FilterDataStore presenter;
    private FilterViewListener listener;
    /**
     * Names of filters found unsatisfied by validateDependencies; they accumulate across failing
     * changes and are cleared only when a change passes.
     */
    private Set<String> unsatisfiedNames;

    public BaseFilterListView(final Context context, final Group group, final ViewGroup container) {
        this.context = context;
        this.group = group;
        this.container = container;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        filterViewsByGroup = new HashMap<String, Map<String, FilterView>>();
        groupLayouts = new HashMap<String, LinearLayout>();
        savedStates = new HashMap<String, Parcelable>();
        unsatisfiedNames = new HashSet<String>();
        filtersValid = true;
    }

    @Override
    public final void onDataSetChanged() {
        // Rebuilds from the presenter's current filters for this view's group; with no presenter
        // set this call would throw.
        populateGroups(presenter.getFiltersForGroup(group));
    }

    /**
     * Builds the list of filters for all groups and adds it to the parent container.
     *
     * @param groups List of filter groups
     */
    protected abstract void populateGroups(Map<String, List<Filter>> groups);

    /**
     * Builds the list of FilterViews in filters group and adds them to the given layout.
     *
     * @param groupName   Name of the group (used as a key)
     * @param groupFilter List of filters in given group.
     * @param layout      LinearLayout that will contain filter views
     */
    protected final void addFiltersToLayout(final String groupName, final List<Filter> groupFilter,
            final LinearLayout layout) {
        for (Filter filter : groupFilter) {
            // Checkbox and combobox filters with no values get no view at all; other control types
            // are shown even when empty.
            boolean removeFilter = (filter.getControlType() == ControlType.CHECKBOX
                    || filter.getControlType() == ControlType.COMBOBOX)
                    && filter.getValues().size() == 0;
            if (removeFilter) {
                continue;
            }

            // Reuse the view already registered for this filter id in this section, if there is
            // one.
            FilterView filterView = filterViewsByGroup.get(groupName).get(filter.getId());
            if (filterView == null) {
                final Context ctx = context;
                // A missing control type is treated as a checkbox.
                final ControlType controlType = filter.getControlType() != null ? filter.getControlType()
                        : ControlType.CHECKBOX;
                switch (controlType) {
                    case COMBOBOX:
                        filterView = new ExpandableOptionFilterView(ctx, filter);
                        break;
                    case CHECKBOX:
                        // The filter with id offerOptions gets the icon-based view; any other
                        // checkbox filter gets the plain one.
                        filterView = "offerOptions".equals(filter.getId())
                                ? new OfferOptionsFilterView(ctx, filter)
                                : new CheckboxFilterView(ctx, filter);
                        break;
                    case TEXTBOX:
                        filterView = filter.isRange()
                                ? new RangeFilterView(ctx, filter)
                                : new TextFilterView(ctx, filter);
                        break;
                    default:
                        filterView = new CheckboxFilterView(ctx, filter);
                        break;
                }

                // Each new view is wired so its focus changes reach onFocusChange and its value
                // changes reach onFilterChanged.
                filterView.setFilter(filter);
                filterView.setOnFocusChangeListener(this);
                filterView.addListener(this);

                // Registered here so that later populates find and reuse this view instead of
                // creating another.
                filterViewsByGroup.get(groupName).put(filter.getId(), filterView);
                layout.addView(filterView);
            } else {
                // An existing view gets the new filter data; if it had been detached, it is put
                // back at the position matching its order in groupFilter.
                filterView.setFilter(filter);
                if (filterView.getParent() == null) {
                    if (layout.getChildCount() > 0) {
                        // Maps each attached view's index in groupFilter to its id, then adds this
                        // view's index, so the sorted keys give the insertion slot. Example:
                        // groupFilter [a, b, c, d], layout holds a and d, c is detached: keys 0
                        // and 3 plus 2 sort to [0, 2, 3], and c goes in at child index 1, between
                        // a and d.
                        final LinkedHashMap<Integer, String> viewsPosMap
                                = new LinkedHashMap<Integer, String>();
                        for (int i = 0; i < layout.getChildCount(); i++) {
                            final String filterId = ((FilterView) layout.getChildAt(i)).getFilter().getId();
                            viewsPosMap.put(indexOfFilter(groupFilter, filterId), filterId);
                        }

                        final Filter existingFilter = filterView.getFilter();
                        final int indexOfFilter = indexOfFilter(groupFilter, existingFilter.getId());
                        viewsPosMap.put(indexOfFilter, existingFilter.getId());

                        layout.addView(filterView, findViewPosition(viewsPosMap, indexOfFilter));
                    } else {
                        layout.addView(filterView);
                    }
                }
            }
            // Reapplies the state last captured by collectSavedStates for this filter id, so the
            // user's choices survive a rebuild of the list.
            final Parcelable savedState = savedStates.get(filter.getId());
            if (savedStates != null && savedState != null) {
                filterView.onRestoreInstanceState(savedState);
            }
        }

        // Runs after the loop so views of filters dropped from this section are detached and
        // unregistered.
        removeStaleFilters(groupName, groupFilter, layout);

        // The divider inside the last row is hidden so the section does not end with one.
        if (layout.getChildCount() > 0) {
            View divider = ((FilterView)
                    layout.getChildAt(layout.getChildCount() - 1)).findViewById(
                    ListingViewIdResources.divider);
            if (divider != null) {
                divider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the rank of viewPos among the sorted keys, which is the child index to insert at;
     * returns 0 if viewPos is absent.
     */
    private static int findViewPosition(final Map<Integer, String> viewsPosMap, final int viewPos) {
        final Integer[] keys = new Integer[viewsPosMap.keySet().size()];
        viewsPosMap.keySet().toArray(keys);
        Arrays.sort(keys);
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] == viewPos) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Linear search for the position of filterId; an id that is not in the list yields 0, the same
     * as the first position.
     */
    private static int indexOfFilter(final List<Filter> filters, final String filterId) {
        for (int i = 0; i < filters.size(); i++) {
            if (filters.get(i).getId().equals(filterId)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Remove filters that are no longer present in the filter list.
     *
     * @param groupName   name of the group to be checked
     * @param groupFilter actual list of filters for the group
     * @param layout      layout that should get FilterView removed if is stale
     */
    private void removeStaleFilters(final String groupName, final List<Filter> groupFilter,
            final LinearLayout layout) {
        // An explicit Iterator lets entries be removed during the walk without a
        // ConcurrentModificationException.
        for (Iterator<Map.Entry<String, FilterView>> it
                = filterViewsByGroup.get(groupName).entrySet().iterator(); it.hasNext();) {
            final Map.Entry<String, FilterView> entry = it.next();
            boolean found = false;
            for (Filter f : groupFilter) {
                if (f.getId().equals(entry.getKey())) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                final FilterView filterView = filterViewsByGroup.get(groupName).get(entry.getKey());
                layout.removeView(filterView);
                it.remove();
            }
        }
    }

    /**
     * Swapping presenters first unregisters this view from the old one, so only the current
     * presenter drives onDataSetChanged; passing null just detaches it.
     */
    public final void setPresenter(FilterDataStore presenter) {
        if (this.presenter != null) {
            this.presenter.removeListener();
        }

        this.presenter = presenter;
        if (this.presenter != null) {
            this.presenter.setListener(this);
        }
    }

    public final void setListener(FilterViewListener listener) {
        this.listener = listener;
    }

    public final ViewGroup getContainer() {
        return container;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        // When any filter view gains focus, every other registered view in every section has its
        // focus cleared, compared by filter id; losing focus does nothing.
        if (hasFocus) {
            for (Map.Entry<String, Map<String, FilterView>> entry : filterViewsByGroup.entrySet()) {
                for (Map.Entry<String, FilterView> childEntry : entry.getValue().entrySet()) {
                    if (!((FilterView) v).getFilter().getId().equals(childEntry.getKey())) {
                        childEntry.getValue().clearFocus();
                    }
                }
            }
        }
    }

    @Override
    public final void onFilterChanged(final FilterView source) {
        // Views of the filters listed in the source's excludedWith are collected from all sections
        // and rebuilt; for MultiValueFilterView rows this deselects every option, so choosing one
        // filter clears its exclusive counterparts.
        List<FilterView> exclFilterViews = new ArrayList<FilterView>();

        Filter actualFilter = source.getFilter();
        // find views excluded with 'source'
        for (Map.Entry<String, Map<String, FilterView>> entry : filterViewsByGroup.entrySet()) {
            for (String dependentFilterId : actualFilter.getExcludedWith()) {
                if (entry.getValue().containsKey(dependentFilterId)) {
                    exclFilterViews.add(entry.getValue().get(dependentFilterId));
                }
            }
        }

        for (final FilterView exclFilterView : exclFilterViews) {
            exclFilterView.rebuildLayout();
        }

        // Only the filters the source depends on are checked. The listener hears about the change
        // only when they pass, while the states are captured either way.
        filtersValid = validateDependencies(source, findDependentViews(source.getFilter()));
        if (filtersValid) {
            if (listener != null) {
                listener.onFilterChanged(source);
            }
            // Clearing after a pass drops the names reported by earlier failures once the set of
            // choices is valid again.
            unsatisfiedNames.clear();
        }
        // persist all states
        savedStates = collectSavedStates();
    }

    public final boolean isFiltersValid() {
        return filtersValid;
    }

    /**
     * Returns the live set, so callers see later additions and clears.
     */
    public final Set<String> getUnsatisfiedNames() {
        return unsatisfiedNames;
    }

    /**
     * Collects the registered views for the ids in dependsOn across all sections; ids with no view
     * are skipped.
     */
    private List<FilterView> findDependentViews(final Filter actualFilter) {
        final List<FilterView> dependedViews = new ArrayList<FilterView>();
        // find views that 'actualFilter' depends on
        for (Map.Entry<String, Map<String, FilterView>> entry : filterViewsByGroup.entrySet()) {
            for (String dependentFilterId : actualFilter.getDependsOn()) {
                if (entry.getValue().containsKey(dependentFilterId)) {
                    final FilterView dependedFilterView = entry.getValue().get(dependentFilterId);
                    dependedViews.add(dependedFilterView);
                }
            }
        }

        return dependedViews;
    }

    /**
     * Handles two cases. If the source has no input but has dependencies, it is invalid when any
     * dependency is set, and the source's own name is recorded. Otherwise it is invalid when any
     * dependency is unset, and that dependency's name is recorded. Checking stops at the first
     * failure, and with no dependencies the result is true.
     */
    private boolean validateDependencies(final FilterView source, final List<FilterView> dependedViews) {
        boolean invalidValues = false;
        if (source.getInput() == null && dependedViews.size() > 0) {
            // invalid if 'source' is not set while one of the depended values is set
            for (final FilterView dependentView : dependedViews) {
                if (dependentView.getInput() != null) {
                    unsatisfiedNames.add(source.getFilter().getName());
                    invalidValues = true;
                    break;
                }
            }
        } else {
            for (final FilterView dependentView : dependedViews) {
                // invalid if one of the depended values is not set
                final FilterInput dependentInput = dependentView.getInput();
                final boolean unset;
                if (dependentInput == null) {
                    unset = true;
                } else if (dependentView.getFilter().isRange()) {
                    final Range range = dependentInput.getRange();
                    unset = range == null || range.getMin() == null || range.getMax() == null;
                } else {
                    // Other dependencies count as unset when no values are chosen.
                    unset = dependentInput.getValues().size() == 0;
                }
                if (unset) {
                    unsatisfiedNames.add(dependentView.getFilter().getName());
                    invalidValues = true;
                    break;
                }
            }
        }

        return !invalidValues;
    }

    /**
     * Gathers the non-null inputs of every registered view, detached ones included; the order
     * follows HashMap iteration, not screen order.
     */
    public final List<FilterInput> getFilterInputs() {
        final List<FilterInput> inputs = new ArrayList<FilterInput>();
        for (final Map.Entry<String, Map<String, FilterView>> groupEntry
                : filterViewsByGroup.entrySet()) {

            for (final Map.Entry<String, FilterView> filterEntry : groupEntry.getValue()
                    .entrySet()) {
                final FilterInput filterInput = filterEntry.getValue().getInput();
                if (filterInput != null) {
                    inputs.add(filterInput);
                }
            }
        }

        return inputs;
    }

    /**
     * Captures saveState of every registered view keyed by filter id, skipping null states, and
     * also replaces savedStates so the next populate restores from this snapshot.
     */
    public final Map<String, Parcelable> collectSavedStates() {
        final Map<String, Parcelable> states = new HashMap<String, Parcelable>();
        for (Map.Entry<String, Map<String, FilterView>> group : filterViewsByGroup.entrySet()) {
            for (Map.Entry<String, FilterView> pair : group.getValue().entrySet()) {
                final Parcelable state = pair.getValue().saveState();
                if (state != null) {
                    states.put(pair.getKey(), state);
                }
            }
        }
        savedStates = states;
        return states;
    }

    /**
     * Clears every view's input first, because MultiValueFilterView.setInput only adds selections
     * and does not deselect others; then applies each input to the view with the same id. A null
     * list just clears everything.
     */
    public final void restoreInputs(final List<FilterInput> inputs) {
        for (Map.Entry<String, Map<String, FilterView>> viewsByGroup
                : filterViewsByGroup.entrySet()) {
            for (FilterView fv : viewsByGroup.getValue().values()) {
                fv.setInput(null);
            }
            if (inputs != null) {
                for (FilterInput filterInput : inputs) {
                    if (viewsByGroup.getValue().containsKey(filterInput.getId())) {
                        viewsByGroup.getValue().get(filterInput.getId()).setInput(filterInput);
                    }
                }
            }
        }
    }

    /**
     * Applies each saved state to the view registered under its key in any section; keys with no
     * view are ignored.
     */
    public final void restoreStates(final Map<String, Parcelable> savedStates) {
        for (Map.Entry<String, Map<String, FilterView>> viewsByGroup
                : filterViewsByGroup.entrySet()) {
            for (Map.Entry<String, Parcelable> pair : savedStates.entrySet()) {
                if (viewsByGroup.getValue().containsKey(pair.getKey())) {
                    viewsByGroup.getValue().get(pair.getKey()).restoreState(pair.getValue());
                }
            }
        }
    }

    /**
     * Calls refresh on every registered view, detached ones included.
     */
    public final void resetValues() {
        for (final Map.Entry<String, Map<String, FilterView>> groupEntry
                : filterViewsByGroup.entrySet()) {
            for (final Map.Entry<String, FilterView> filterEntry : groupEntry.getValue()
                    .entrySet()) {
                filterEntry.getValue().refresh();
            }
        }
    }

    /**
     * Calls onAttached on every registered view in every section.
     */
    public final void clearSelections() {
        for (final Map.Entry<String, Map<String, FilterView>> groupEntry
                : filterViewsByGroup.entrySet()) {
            for (final Map.Entry<String, FilterView> filterEntry : groupEntry.getValue()
                    .entrySet()) {
                filterEntry.getValue().onAttached();
            }
        }
    }
}
