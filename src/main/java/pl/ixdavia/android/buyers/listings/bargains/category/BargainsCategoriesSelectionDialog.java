/*
 * Dialog activity in which the user ticks the bargain categories to include, with a select-all
 * row. show starts it with a builder carrying the title, confirm button and layout. onCreate wires
 * the list to a CategoryAdapter fed by a CategoriesLoader, and sets the select-all box from the
 * adapter and stored preferences. The confirm button's CategoriesConfirmAction calls saveSelection
 * and then confirmSelection.
 */
package pl.ixdavia.android.buyers.listings.bargains.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;

import pl.ixdavia.android.buyers.common.ui.dialog.AllegroDialog;
import pl.ixdavia.android.buyers.common.ui.dialog.ButtonCallback;
import pl.ixdavia.android.buyers.common.ui.dialog.ButtonStyle;
import pl.ixdavia.android.buyers.common.ui.dialog.DialogBuilder;
import pl.ixdavia.android.buyers.listings.ListingLayoutResources;
import pl.ixdavia.android.buyers.listings.ListingResourceIds;
import pl.ixdavia.android.buyers.listings.ListingViewIdResources;
import pl.ixdavia.android.buyers.listings.BargainsListingScreen;
import pl.ixdavia.android.buyers.listings.bargains.BargainsCategoriesPreferences;
import pl.ixdavia.android.common.analytics.AnalyticsEvents;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.EventType;
import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

public class BargainsCategoriesSelectionDialog extends AllegroDialog {

    /**
     * Package-private so that SelectAllClickListener can read and update these.
     */
    CategoryAdapter adapter;
    CheckBox selectAllCheckBox;

    private BargainsCategoriesPreferences preferences;
    private CategoriesLoader categoriesLoader;
    private ListView listView;
    private RelativeLayout selectAllRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = (ListView) findViewById(ListingViewIdResources.bargains_categories_list);
        selectAllCheckBox = (CheckBox) findViewById(ListingViewIdResources.select_all_checkbox);
        selectAllRow = (RelativeLayout) findViewById(ListingViewIdResources.select_all_row);
        preferences = new BargainsCategoriesPreferences(this);
        categoriesLoader = new CategoriesLoader(this);
        adapter = new CategoryAdapter(this, categoriesLoader);

        // Loading starts only when the layout has the list view; without it the adapter is never
        // filled.
        if (listView != null) {
            listView.setOnItemClickListener(new CategoryItemClickListener(this));
            listView.setAdapter(adapter);
            categoriesLoader.reload();
        }

        // The box starts checked when the adapter already holds select-all, or on first use, when
        // no categories are saved and no select-all preference exists. && binds tighter than ||,
        // so the last two conditions are tested together.
        selectAllCheckBox.setChecked(adapter.isAllSelected() || preferences.getCategories().isEmpty() && !preferences.hasSelectAllPreference());
        selectAllRow.setOnClickListener(new SelectAllClickListener(this));

    }

    /**
     * Writes the adapter's ticked ids to preferences. CategoriesConfirmAction calls this before
     * confirmSelection, so the emptiness check there sees the just-saved ids.
     */
    public final void saveSelection() {
        adapter.saveSelection();
    }

    public final void confirmSelection() {
        // The analytics label is all-categories when nothing is saved or select-all is on, and the
        // user's own set otherwise.
        if (preferences.getCategories().isEmpty() || adapter.isAllSelected()) {
            AnalyticsManager.getInstance().trackClick(AnalyticsEvents.ActionLabel.ALL_CATEGORIES_FOR_BARGAIN_OFFERS_SELECTED);
        } else {
            AnalyticsManager.getInstance().trackClick(AnalyticsEvents.ActionLabel.USER_CATEGORIES_FOR_BARGAIN_OFFERS_SELECTED);
        }

        // With select-all off the stored select-all preference is cleared. With it on, commit
        // stores the adapter's flag, which is true here.
        if (!adapter.isAllSelected()) {
            preferences.clearSelectAll();
        } else {
            adapter.commit();
        }
    }

    @Override
    protected void onDestroy() {
        // A stored select-all that is true is kept; in every other case clearSelectAll runs before
        // the activity goes away.
        if (!preferences.isSelectAll()) {
            preferences.clearSelectAll();
        }

        super.onDestroy();
    }

    public static void show(@NonNull Activity activity, @Nullable ButtonCallback buttonCallback) {
        Intent intent = new Intent(activity, BargainsCategoriesSelectionDialog.class);
        DialogBuilder dialogBuilder = new DialogBuilder();

        dialogBuilder.setTitle(activity.getString(ListingResourceIds.bargains_categories_title));
        // Confirming runs CategoriesConfirmAction, which saves and confirms the selection of this
        // dialog.
        dialogBuilder.setFirstButton(activity.getString(ListingResourceIds.bargains_categories_confirm), new CategoriesConfirmAction(null), ButtonStyle.ORANGE);

        dialogBuilder.setContentLayoutId(ListingLayoutResources.bargains_categories_dialog);

        // The builder travels as the "builder" intent extra. The screen-view tracking event is
        // sent right after the activity is started.
        activity.startActivity(intent.putExtra("builder", dialogBuilder));
        TrackerFacade.track(TrackEvent.screenBuilder().setAction(EventType.SCREEN.toString()).setCategory(BargainsListingScreen.BARGAINS_LISTING_CATEGORY_SELECTION_DIALOG_BOX.toString()).build());
    }
}
