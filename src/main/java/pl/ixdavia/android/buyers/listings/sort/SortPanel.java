/*
 * Builds and drives the sort menu of a listing screen. attach creates preferences for the listing
 * type, reads the saved sort, fills sortOptions, inflates one row per option and highlights the
 * entry that matches the saved sort. Each row has two tappable entries. Their listeners set
 * currentSort, then call clearSelection, commitSelection and hide, which reports the sort to the
 * callback, tracks it and saves it. optionViews and sortOptions must stay in step: option i owns
 * view 2i for the forward entry and view 2i+1 for the reverse entry.
 */
package pl.ixdavia.android.buyers.listings.sort;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

import pl.ixdavia.android.buyers.common.ui.DrawableUtils;
import pl.ixdavia.android.buyers.listings.ListingLayoutResources;
import pl.ixdavia.android.buyers.listings.ListingResourceIds;
import pl.ixdavia.android.buyers.listings.ListingType;
import pl.ixdavia.android.buyers.listings.ListingViewIdResources;
import pl.ixdavia.android.buyers.listings.animation.AnimatedPanel;
import pl.ixdavia.android.buyers.listings.config.ConfigFeatures;
import pl.ixdavia.android.buyers.listings.menu.SortMenuListener;
import pl.ixdavia.api.model.Sort;

/**
 * Base sort panel implementation based on animated panel. <br/>
 * Uses listing type for deciding how to handle selected sort method and what to show.
 */
public class SortPanel extends AnimatedPanel implements SortSelectionHost {

    /**
     * Receives the committed sort from commitSelection and the dismissal notice from onHidden.
     */
    private final SortMenuListener callback;
    private final ListingType listingType;

    /**
     * Flat list of entry views, two per option in sortOptions order, so its indexes line up with
     * the 2i and 2i+1 scheme used by selectOption.
     */
    private List<TextView> optionViews;
    private SortPreferences preferences;
    private LayoutInflater inflater;

    protected List<SortOption> sortOptions;
    /**
     * Package-private so the click listeners can set it before they call commitSelection.
     */
    Sort currentSort;

    public SortPanel(final int identifier, final ListingType listingType, final SortMenuListener callback) {
        super(identifier);
        this.listingType = listingType;
        this.callback = callback;
    }

    @Override
    public final ListingType getListingType() {
        return listingType;
    }

    @Override
    public final Sort getSort() {
        return currentSort;
    }

    /**
     * Order matters here. The inflater, optionViews and sortOptions must exist before
     * buildOptionViews, and applySort runs last because it indexes the views just built.
     * super.attach runs first, and buildOptionViews then reads the inherited container and
     * activity fields.
     */
    @Override
    public final void attach(final Activity activity) {
        // attach
        super.attach(activity);

        // inflater
        inflater = LayoutInflater.from(activity);

        // holds references to textView
        optionViews = new LinkedList<TextView>();

        // preferences
        preferences = createPreferences(activity, listingType);

        // listing sort options
        currentSort = preferences.getSort();
        sortOptions = new LinkedList<SortOption>();
        addSortOptions(listingType);
        buildOptionViews();

        // selection
        applySort(currentSort);
    }

    @Override
    protected final void onHidden() {
        super.onHidden();

        // notify
        if (callback != null) {
            callback.onMenuDismissed();
        }
    }

    /**
     * The order of options defines the view indexes. Bargains listings offer only price and name.
     * Every other listing type offers price, delivery price when the feature flag is on,
     * popularity, end time and name. Subclasses may override this to change the list.
     */
    protected void addSortOptions(final ListingType listingType) {
        final boolean sortWithDelivery = ConfigFeatures.hasNewSortWithDelivery();

        if (ListingType.BARGAINS_OFFERS.equals(listingType)) {
            sortOptions.add(new SortOption(this
                    , ListingResourceIds.sort_price
                    , ListingResourceIds.sort_price_ascending
                    , ListingResourceIds.sort_price_descending
                    , Sort.SortByField.PRICE
                    , Sort.SortOrder.ASC
                    , Sort.SortByField.PRICE
                    , Sort.SortOrder.DESC
            ));

            sortOptions.add(new SortOption(this
                    , ListingResourceIds.sort_name
                    , ListingResourceIds.sort_name_ascending
                    , ListingResourceIds.sort_name_descending
                    , Sort.SortByField.NAME
                    , Sort.SortOrder.ASC
                    , Sort.SortByField.NAME
                    , Sort.SortOrder.DESC
            ));
        } else {
            sortOptions.add(new SortOption(this
                    , ListingResourceIds.sort_price
                    , ListingResourceIds.sort_price_ascending
                    , ListingResourceIds.sort_price_descending
                    , Sort.SortByField.PRICE
                    , Sort.SortOrder.ASC
                    , Sort.SortByField.PRICE
                    , Sort.SortOrder.DESC
            ));

            if (sortWithDelivery) {
                // The delivery-price row reuses the price ascending and descending texts; only its
                // label differs.
                sortOptions.add(new SortOption(this
                        , ListingResourceIds.sort_delivery_price
                        , ListingResourceIds.sort_price_ascending
                        , ListingResourceIds.sort_price_descending
                        , Sort.SortByField.WITH_DELIVERY_PRICE
                        , Sort.SortOrder.ASC
                        , Sort.SortByField.WITH_DELIVERY_PRICE
                        , Sort.SortOrder.DESC
                ));
            }

            sortOptions.add(new SortOption(this
                    , ListingResourceIds.sort_popularity
                    , ListingResourceIds.sort_popularity_ascending
                    , ListingResourceIds.sort_popularity_descending
                    , Sort.SortByField.POPULARITY
                    , Sort.SortOrder.ASC
                    , Sort.SortByField.POPULARITY
                    , Sort.SortOrder.DESC
            ));
            sortOptions.add(new SortOption(this
                    , ListingResourceIds.sort_end_time
                    , ListingResourceIds.sort_end_time_ascending
                    , ListingResourceIds.sort_end_time_descending
                    , Sort.SortByField.END_TIME
                    , Sort.SortOrder.ASC
                    , Sort.SortByField.END_TIME
                    , Sort.SortOrder.DESC
            ));
            sortOptions.add(new SortOption(this
                    , ListingResourceIds.sort_name
                    , ListingResourceIds.sort_name_ascending
                    , ListingResourceIds.sort_name_descending
                    , Sort.SortByField.NAME
                    , Sort.SortOrder.ASC
                    , Sort.SortByField.NAME
                    , Sort.SortOrder.DESC
            ));
        }
    }

    /**
     * Empties the container and inflates one row per option. An entry whose text id is -1 is
     * hidden together with the row divider and gets no listener. Both entries still receive a
     * hidden right drawable, which selection later shows or hides as the check icon.
     */
    private void buildOptionViews() {
        final LinearLayout container = (LinearLayout) this.container.findViewById(
                ListingViewIdResources.sort_options_container);
        container.removeAllViews();

        for (int i = 0; i < sortOptions.size(); i++) {
            final SortOption option = sortOptions.get(i);

            // inflate
            final LinearLayout sortRowView = (LinearLayout) inflater.inflate(
                    ListingLayoutResources.sort_option_row, null);

            // order name
            final TextView orderNameView = (TextView) sortRowView.findViewById(
                    ListingViewIdResources.sort_option_label);
            orderNameView.setText(activity.getString(option.getLabelRes()));

            // order up option
            final TextView titleView = (TextView) sortRowView.findViewById(ListingViewIdResources.sort_option_up);

            if (option.hasTitle()) {
                titleView.setText(option.getTitleRes());
                titleView.setOnClickListener(new SortClickListener(this, option, titleView));

            } else {
                titleView.setVisibility(View.GONE);
                sortRowView.findViewById(ListingViewIdResources.divider)
                        .setVisibility(View.GONE);
            }

            // placeholder for icon
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    DrawableUtils.createHiddenDrawable(activity), null);


            // order down option
            final TextView descriptionView = (TextView) sortRowView.findViewById(
                    ListingViewIdResources.sort_option_down);

            if (option.hasDescription()) {
                descriptionView.setText(option.getDescriptionRes());
                descriptionView.setOnClickListener(new SortReverseClickListener(this, option, descriptionView));

            } else {
                descriptionView.setVisibility(View.GONE);
                sortRowView.findViewById(ListingViewIdResources.divider)
                        .setVisibility(View.GONE);
            }

            // placeholder for icon
            descriptionView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    DrawableUtils.createHiddenDrawable(activity), null);

            // add views
            optionViews.add(titleView);
            // The title is added before the description, which gives option i the indexes 2i and
            // 2i+1.
            optionViews.add(descriptionView);
            container.addView(sortRowView);
        }
    }

    /**
     * Hides the icon and clears the selected state on every entry view. The listeners call this
     * before they mark their own view.
     */
    final void clearSelection() {
        for (TextView optionView : optionViews) {
            DrawableUtils.setRightDrawableVisible(optionView, false);
            optionView.setSelected(false);
        }
    }

    /**
     * Compares by API value, so two distinct Sort instances with the same field and order match. A
     * null on either side never matches.
     */
    private static boolean sameSort(final Sort first, final Sort second) {
        return first != null && second != null && first.toApiValue().equals(second.toApiValue());
    }

    @Override
    public final void show() {
        super.show();
        onShown();
    }

    /**
     * Overridable hook that runs after each show. By default it reports a screen event.
     */
    protected void onShown() {
        SortTracker.trackScreen(this);
    }

    protected void trackClick() {
        SortTracker.trackClick(this);
    }

    /**
     * Selects only the view at optionIndex and deselects all the others. An index outside the list
     * deselects everything.
     */
    private void selectOption(final int optionIndex) {
        for (int i = 0; i < optionViews.size(); i++) {
            final TextView optionView = optionViews.get(i);

            if (optionIndex == i) {
                optionView.setSelected(true);
                DrawableUtils.setRightDrawableVisible(optionView, true);
            } else {
                optionView.setSelected(false);
                DrawableUtils.setRightDrawableVisible(optionView, false);
            }
        }
    }

    /**
     * When preset is null, it falls back to the stored default by clearing preferences and reading
     * again, then highlights the matching entry. Example: with no saved sort the default is
     * END_TIME ascending. On a non-search, non-bargains listing with the delivery flag on, end
     * time is option 3, so view 6 is selected. On a bargains listing no option matches and no
     * entry is highlighted.
     */
    private void applySort(final Sort preset) {

        // apply selection
        Sort sort = preset;

        while (sort == null) {
            preferences.clear();
            sort = preferences.getSort();
        }

        clearSelection();

        // If several options match, the last one wins, because selectOption deselects the rest.
        for (int i = 0; i < sortOptions.size(); i++) {
            final SortOption option = sortOptions.get(i);
            final Sort sortUp = option.getSort();
            final Sort sortDown = option.getReverseSort();

            if (sameSort(sort, sortUp)) {
                selectOption(i * 2);

            } else if (sameSort(sort, sortDown)) {
                selectOption(i * 2 + 1);
            }
        }

        // Stores the resolved sort, so getSort and tracking see the same value that the highlight
        // reflects.
        currentSort = sort;
    }

    /**
     * Requires currentSort to be set first. It tracks the click with that sort, passes it to the
     * callback, then saves it so the next attach restores it.
     */
    protected final void commitSelection() {
        // notify
        trackClick();
        callback.onSortChanged(currentSort);

        // save sort
        preferences.saveSort(currentSort);
    }

    /**
     * Overridable so subclasses can supply other preferences. By default it picks them by listing
     * type through SortPreferencesFactory.
     */
    protected SortPreferences createPreferences(final Context context, final ListingType listingType) {
        return new SortPreferencesFactory().create(context, listingType);
    }

    @Override
    protected final int getContainerId() {
        // The same container that buildOptionViews fills with rows.
        return ListingViewIdResources.sort_options_container;
    }

    @Override
    protected final int getContentId() {
        return ListingViewIdResources.sort_content;
    }
}
