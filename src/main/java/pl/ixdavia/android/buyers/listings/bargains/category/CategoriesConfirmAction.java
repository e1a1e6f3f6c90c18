/*
 * Confirm-button action for the category dialog. It saves and confirms the dialog's selection,
 * runs an optional wrapped action, then records a click event for the category selection dialog.
 */
package pl.ixdavia.android.buyers.listings.bargains.category;

import android.app.Activity;
import android.support.annotation.Nullable;

import pl.ixdavia.android.buyers.common.ui.dialog.ButtonCallback;
import pl.ixdavia.android.buyers.listings.BargainsListingScreen;
import pl.ixdavia.android.common.analytics.EventType;
import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

public final class CategoriesConfirmAction extends ButtonCallback {

    /**
     * May be null, in which case only this action's own steps run.
     */
    private final ButtonCallback parentAction;

    public CategoriesConfirmAction(@Nullable ButtonCallback buttonCallback) {
        parentAction = buttonCallback;
    }

    /**
     * The activity must be a BargainsCategoriesSelectionDialog, or the cast throws
     * ClassCastException. Saving comes first so that confirmSelection reads the ids just saved.
     */
    @Override
    public final void onAction(Activity activity) {
        ((BargainsCategoriesSelectionDialog) activity).saveSelection();
        ((BargainsCategoriesSelectionDialog) activity).confirmSelection();

        if (parentAction != null) {
            parentAction.onAction(activity);
        }

        TrackerFacade.track(TrackEvent.hitBuilder().setAction(EventType.CLICK.toString()).setCategory(BargainsListingScreen.BARGAINS_LISTING_CATEGORY_SELECTION_DIALOG_BOX.toString()).build());
    }
}
