/*
 * Slide-in filter panel for a listing with two tabs: global filters in the general tab and
 * category filters in the detailed tab, each held by a filter group with its own presenter. It
 * keeps a working configuration that follows every edit, plus a saved configuration: the object
 * last passed to applyConfiguration, which holds what was applied and is reported to the
 * listeners. Edits reach onFilterChanged and start a FilterSearchLoader load; onFiltersLoaded
 * hands new filter data to both presenters while keeping what the user entered. attach must run
 * before any method that touches the groups, tabs or container, because attach creates them.
 */
package pl.ixdavia.android.buyers.listings.filters;

import com.google.common.base.Preconditions;
import android.app.Activity;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.ixdavia.android.buyers.common.ui.SelectionGroup;
import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.buyers.listings.ListingResourceIds;
import pl.ixdavia.android.buyers.listings.ListingType;
import pl.ixdavia.android.buyers.listings.ListingViewIdResources;
import pl.ixdavia.android.buyers.listings.animation.AnimatedPanel;
import pl.ixdavia.android.buyers.listings.loader.LoadListener;
import pl.ixdavia.android.buyers.listings.loader.SearchSortFilterConfiguration;
import pl.ixdavia.android.buyers.listings.menu.FiltersListener;
import pl.ixdavia.android.common.analytics.AnalyticsEvents;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.base.util.UiUtils;
import pl.ixdavia.api.input.FilterInput;
import pl.ixdavia.api.model.Filter;
import pl.ixdavia.api.model.FiltersSection;
import pl.ixdavia.api.model.Group;

public final class ListingFiltersView extends AnimatedPanel implements FilterSelection,
        FilterViewListener, FiltersSectionsCallback {

    /**
     * Told onLoaded after each apply or clear, but only once a saved configuration exists.
     */
    private final LoadListener<?> dataLoaderListener;

    /**
     * Receives the saved filters and state maps on apply or clear, and onFiltersCleared on every
     * hide.
     */
    private final FiltersListener searchParamsListener;

    private final ListingType listingType;

    /**
     * Presenter of the global group; it and categoryListener get the same filter lists from
     * setFilterData and onFiltersLoaded.
     */
    private SectionFilterGrouper globalListener;

    private FiltersByGroupMapper categoryListener;

    /**
     * Runs the load on each edit; its hasResults decides whether edits are first copied into
     * configuration.
     */
    private FilterSearchLoader configurationSaver;

    private SelectionGroup tabHighlighter;

    private View generalTab;

    private View detailedTab;

    protected BaseFilterListView globalGroup;

    protected BaseFilterListView categoryGroup;

    /**
     * Working configuration, created in the constructor and never replaced, so it is never null;
     * applyConfiguration copies fields into it.
     */
    protected SearchSortFilterConfiguration configuration;

    /**
     * Null until applyConfiguration runs; after that it is the caller's own object, which
     * updateConfiguration and setFiltersType change in place.
     */
    protected SearchSortFilterConfiguration savedConfiguration;

    /**
     * Snapshot of the global group's view states, taken on apply and on each load; resetFilters
     * clears the map in place.
     */
    Map<String, Parcelable> globalFilterState;

    Map<String, Parcelable> categoryFilterState;

    /**
     * Last data from setFilterData, replayed by refreshFilters; onFiltersLoaded does not update
     * these two fields.
     */
    private List<Filter> filters;

    private List<FiltersSection> filterSections;

    /**
     * categoryId may be null. The context is only checked and passed to the loader, and a missing
     * context, data loader, params listener or listing type throws NullPointerException.
     */
    ListingFiltersView(ListingFiltersViewBuilder builder) {
        super(builder.layoutRes);
        Preconditions.checkNotNull(builder.context, "context == null");

        configuration = new SearchSortFilterConfiguration();
        configuration.setCategoryId(builder.categoryId);

        this.dataLoaderListener = Preconditions.checkNotNull(builder.dataLoaderListener, "dataLoaderListener == null");
        this.searchParamsListener = Preconditions.checkNotNull(builder.searchParamsListener, "onSearchParametersChangedListener == null");
        this.listingType = Preconditions.checkNotNull(builder.listingType, "listingType == null");

        this.globalListener = new SectionFilterGrouper();
        this.categoryListener = new FiltersByGroupMapper();
        this.configurationSaver = new FilterSearchLoader(builder.context, this);
    }

    @NonNull
    @Override
    public final FilterSectionType getFiltersType() {
        return configuration.getFiltersType();
    }

    @NonNull
    @Override
    public final ListingType getListingType() {
        return listingType;
    }

    @Nullable
    @Override
    public final List<FilterInput> getFilters() {
        // Null until a configuration has been applied.
        return savedConfiguration != null ? savedConfiguration.getFilters() : null;
    }

    /**
     * Order matters: the groups, tabs and tab highlighter must exist before setFiltersType runs,
     * since it selects a tab and toggles both containers.
     */
    @Override
    public void attach(final Activity activity) {
        super.attach(activity);

        globalGroup = new GroupedFilterView(activity, Group.GLOBAL,
                (ViewGroup) container.findViewById(ListingViewIdResources.GENERAL_FILTERS_CONTAINER));
        categoryGroup = new DetailedFiltersView(activity, Group.CATEGORY, container);

        globalGroup.setPresenter(this.globalListener);
        categoryGroup.setPresenter(this.categoryListener);

        globalGroup.setListener(this);
        categoryGroup.setListener(this);

        // Both containers are emptied and both groups reset, so the groups start with no child
        // views and no values.
        globalGroup.getContainer().removeAllViews();
        categoryGroup.getContainer().removeAllViews();

        globalGroup.resetValues();
        categoryGroup.resetValues();

        tabHighlighter = new SelectionGroup();
        generalTab = container.findViewById(ListingViewIdResources.GENERAL_FILTERS_TAB);
        generalTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFiltersType(FilterSectionType.GENERAL);
                ListingFiltersTracker.trackGeneralScreen(ListingFiltersView.this);
            }
        });
        detailedTab = container.findViewById(ListingViewIdResources.DETAILED_FILTERS_TAB);
        detailedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFiltersType(FilterSectionType.DETAILED);
                ListingFiltersTracker.trackDetailedScreen(ListingFiltersView.this);
            }
        });
        tabHighlighter.add(generalTab);
        tabHighlighter.add(detailedTab);
        // The general tab is active after every attach.
        setFiltersType(FilterSectionType.GENERAL);

        final Button clearButton = (Button) container.findViewById(ListingViewIdResources.CLEAR_FILTERS_BUTTON);
        final Button applyButton = (Button) container.findViewById(ListingViewIdResources.APPLY_FILTERS_BUTTON);

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracked before anything is cleared, so the label still names the active tab.
                // After that, both configurations lose their collections, the groups are reset,
                // the now empty inputs are written to the saved configuration and reported, and
                // hide also fires onFiltersCleared.
                ListingFiltersTracker.trackGeneralClick(ListingFiltersView.this);

                if (configuration != null) {
                    configuration.clearCollections();
                }
                if (savedConfiguration != null) {
                    savedConfiguration.clearCollections();
                }

                resetFilters();
                updateConfiguration();
                notifyParamsChanged();
                UiUtils.hideKeyboard(ListingFiltersView.this.activity, container);
                hide();

                AnalyticsManager.getInstance().trackClick(AnalyticsEvents.CLEAR_FILTERS);
            }
        });

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListingFiltersTracker.trackShowClick(ListingFiltersView.this);

                // Global filters are checked first, so at most one dialog shows, listing only the
                // first invalid group's names; both tracking calls still run on an invalid apply.
                if (!globalGroup.isFiltersValid()) {
                    showSelectedValues(globalGroup);
                } else if (!categoryGroup.isFiltersValid()) {
                    showSelectedValues(categoryGroup);
                } else {
                    globalGroup.clearSelections();
                    categoryGroup.clearSelections();

                    // The snapshots must be taken here, before updateConfiguration, which copies
                    // categoryFilterState into extra parameters and globalFilterState into
                    // parameters.
                    globalFilterState = globalGroup.collectSavedStates();
                    categoryFilterState = categoryGroup.collectSavedStates();

                    updateConfiguration();
                    notifyParamsChanged();
                    UiUtils.hideKeyboard(ListingFiltersView.this.activity, container);

                    // Reached only when validation passed, so only a valid apply closes the
                    // panel and disables the button.
                    hide();
                    applyButton.setEnabled(false);
                }

                AnalyticsManager.getInstance().trackClick(AnalyticsEvents.APPLY_FILTERS);
            }
        });
    }

    @Override
    public void animateShow(boolean direction) {
        super.animateShow(direction);
        // Re-enables the apply button that a valid apply disabled, then resets and refreshes the
        // groups; the general screen is tracked whatever tab applyConfiguration restores.
        container.findViewById(ListingViewIdResources.APPLY_FILTERS_BUTTON).setEnabled(true);

        resetFilters();
        refreshFilters();

        ListingFiltersTracker.trackGeneralScreen(this);
    }

    @Override
    public void hide() {
        super.hide();

        // Runs on every hide, including the one after a valid apply.
        if (searchParamsListener != null) {
            searchParamsListener.onFiltersCleared();
        }
    }

    @Override
    public void animateHide(boolean direction) {
        super.animateHide(direction);

        // Resets the groups and rebuilds them from the stored data and configurations, as
        // animateShow does.
        resetFilters();
        refreshFilters();
    }

    public final void setFilterData(final List<Filter> filters, List<FiltersSection> filterSections) {
        // Stored for refreshFilters; unlike onFiltersLoaded, no view states are snapshotted or
        // restored here.
        globalListener.setFilters(filters, filterSections);
        categoryListener.setFilters(filters, filterSections);
        this.filterSections = filterSections;
        this.filters = filters;
    }

    public final void applyConfiguration(SearchSortFilterConfiguration configuration) {
        if (configuration != null) {
            FilterSectionType type = configuration.getFiltersType();
            // A configuration without a filters type opens the general tab.
            if (type == null) {
                type = FilterSectionType.GENERAL;
            }
            setFiltersType(type);

            this.configuration.setQuery(configuration.getQuery());
            this.configuration.setUserId(configuration.getUserId());
            this.configuration.setFilters(configuration.getFilters());
            this.configuration.setExtraParameters(configuration.getExtraParameters());
            this.configuration.setParameters(configuration.getParameters());
            this.configuration.setSort(configuration.getSort());

            // Category id "0" is stored as null; for example, "0" gives null and "12" stays "12".
            if (!"0".equals(configuration.getCategoryId())) {
                this.configuration.setCategoryId(configuration.getCategoryId());
            } else {
                this.configuration.setCategoryId(null);
            }
        }

        // Inputs are restored only when the first configuration arrives.
        if (savedConfiguration == null && configuration != null) {
            globalGroup.restoreInputs(configuration.getFilters());
        }
        // A null argument leaves configuration as it is but drops savedConfiguration, so
        // getFilters returns null and updateConfiguration and notifyParamsChanged do nothing until
        // the next non-null one.
        this.savedConfiguration = configuration;
    }

    final void resetFilters() {
        // The maps are cleared in place, which is why updateConfiguration stores copies of them.
        if (globalFilterState != null) {
            globalFilterState.clear();
        }
        if (categoryFilterState != null) {
            categoryFilterState.clear();
        }

        globalGroup.resetValues();
        categoryGroup.resetValues();

        ((ScrollView) container.findViewById(ListingViewIdResources.FILTERS_SCROLL_VIEW)).scrollTo(0, 0);
    }

    @Override
    public final void onFiltersLoaded(final List<Filter> filters, List<FiltersSection> filterSections) {
        // States are collected before the presenters get new data and restored after, so values
        // the user entered survive the reload.
        globalFilterState = globalGroup.collectSavedStates();
        categoryFilterState = categoryGroup.collectSavedStates();

        globalListener.setFilters(filters, filterSections);
        categoryListener.setFilters(filters, filterSections);

        if (globalFilterState != null) {
            globalGroup.restoreStates(globalFilterState);
        }
        if (categoryFilterState != null) {
            categoryGroup.restoreStates(categoryFilterState);
        }
    }

    @Override
    public final void onFilterChanged(FilterView sourceView) {
        // Edits are copied into configuration only when the loader has results; the load runs with
        // configuration either way.
        if (configurationSaver.hasResults()) {
            configuration.setFilters(collectFilterInputs());
        }

        configurationSaver.load(configuration, null, null);
    }

    @Override
    protected Animation.AnimationListener getAnimationListener() {
        return new FiltersAnimationListener(this);
    }

    @Override
    protected int getContainerId() {
        return ListingViewIdResources.FILTERS_PANEL_CONTAINER;
    }

    @Override
    protected final int getContentId() {
        return ListingViewIdResources.FILTERS_PANEL_CONTENT;
    }

    final void notifyParamsChanged() {
        // Nothing is reported before the first applyConfiguration.
        if (savedConfiguration != null) {
            searchParamsListener.onFiltersApplied(savedConfiguration.getFilters(),
                    savedConfiguration.getExtraParameters(),
                    savedConfiguration.getParameters());
            dataLoaderListener.onLoaded();
        }
    }

    /**
     * Refills the presenters when data was set and reapplies the state snapshots. It then restores
     * filter inputs from configuration into both groups and finally reapplies the saved
     * configuration, which also restores its tab.
     */
    private void refreshFilters() {
        if (filterSections != null && filters != null) {
            onFiltersLoaded(filters, filterSections);
        }

        if (globalFilterState != null) {
            globalGroup.restoreStates(globalFilterState);
        }
        if (categoryFilterState != null) {
            categoryGroup.restoreStates(categoryFilterState);
        }
        if (configuration != null && configuration.getFilters() != null) {
            globalGroup.restoreInputs(configuration.getFilters());
            categoryGroup.restoreInputs(configuration.getFilters());
        }
        if (savedConfiguration != null) {
            applyConfiguration(savedConfiguration);
        }
    }

    final void updateConfiguration() {
        if (savedConfiguration != null) {
            savedConfiguration.setFilters(collectFilterInputs());
            // Copies are stored because resetFilters clears globalFilterState and
            // categoryFilterState in place; without them the saved parameters would be emptied on
            // the next show or hide.
            savedConfiguration.setExtraParameters(categoryFilterState != null ? new HashMap<>(categoryFilterState) : null);
            savedConfiguration.setParameters(globalFilterState != null ? new HashMap<>(globalFilterState) : null);
            // collectFilterInputs is called again so the working configuration gets its own list
            // rather than sharing the saved one.
            configuration.setFilters(collectFilterInputs());
        }
    }

    private List<FilterInput> collectFilterInputs() {
        // Global inputs come first, then category ones, in a new list on each call.
        List<FilterInput> filterInputs = new ArrayList<>();
        filterInputs.addAll(globalGroup.getFilterInputs());
        filterInputs.addAll(categoryGroup.getFilterInputs());
        return filterInputs;
    }

    private void showSelectedValues(BaseFilterListView filterView) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(activity.getString(ListingResourceIds.INCORRECT_FILTERS_MESSAGE)).append(" ");

        // For example, unsatisfied names Price and Year give the message followed by " Price,
        // Year": the trailing ", " is cut off. With no names, the message ends in a single space.
        for (String value : filterView.getUnsatisfiedNames()) {
            stringBuilder.append(value).append(", ");
        }

        if (filterView.getUnsatisfiedNames().size() > 0) {
            stringBuilder.replace(stringBuilder.length() - 2,
                    stringBuilder.length(), "");
        }

        new DialogHelper(activity).showMessage(stringBuilder.toString(), ListingResourceIds.INCORRECT_FILTERS_TITLE, null);
    }

    private void setFiltersType(@NonNull FilterSectionType filtersType) {
        final View generalContainer = container.findViewById(ListingViewIdResources.GENERAL_FILTERS_CONTAINER);
        final View detailedContainer = container.findViewById(ListingViewIdResources.DETAILED_FILTERS_CONTAINER);

        // Any other type leaves the tabs and containers as they are but is still stored in both
        // configurations.
        if (FilterSectionType.GENERAL.equals(filtersType)) {
            tabHighlighter.selectView(generalTab);
            generalContainer.setVisibility(View.VISIBLE);
            detailedContainer.setVisibility(View.GONE);
        } else if (FilterSectionType.DETAILED.equals(filtersType)) {
            tabHighlighter.selectView(detailedTab);
            generalContainer.setVisibility(View.GONE);
            detailedContainer.setVisibility(View.VISIBLE);
        }

        configuration.setFiltersType(filtersType);

        if (savedConfiguration != null) {
            savedConfiguration.setFiltersType(filtersType);
        }
    }
}
