/*
 * Overlay activity that shows the category picker, built from the intent it was launched with. It
 * identifies itself to the tracker as the category-choice screen and logs a screen event on each
 * start.
 */
package pl.ixdavia.search;

import android.support.annotation.NonNull;

import com.dordarex.android.tracker.Identifiable;
import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import pl.ixdavia.TrackingScreen;
import pl.ixdavia.android.common.analytics.EventType;
import pl.ixdavia.android.common.base.module.activity.BaseOverlayActivity;

public class SelectSearchOptionsActivity extends BaseOverlayActivity implements Identifiable {

    @Override
    protected void onStart() {
        super.onStart();
        TrackerFacade.track(TrackEvent.screenBuilder()
                .setCategory(TrackingScreen.SEARCH_BOX_CHOOSE_CATEGORY.toString())
                .setAction(EventType.SCREEN.toString()).build());
    }

    @Override
    protected final void loadInitialState() {
        // CategoryPickerFragment.fromIntent builds the picker from this activity's intent, which
        // carries the options the search screen passes in.
        replaceFragment(CategoryPickerFragment.fromIntent(getIntent()));
    }

    @Override
    protected final String getSource() {
        return "/SelectSearchOptions";
    }

    @NonNull
    @Override
    public final String getIdentifier() {
        return TrackingScreen.SEARCH_BOX_CHOOSE_CATEGORY.toString();
    }

}
