/*
 * Full-screen overlay activity that hosts one SearchFragment under the tag "searchFragment". It
 * keeps a reference to the fragment so that activity results reach it. Both the initial load and
 * each new intent create a fresh fragment, and a screen event is logged on every resume.
 */
package pl.ixdavia.search;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dordarex.android.tracker.Identifiable;
import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import pl.ixdavia.TrackingScreen;
import pl.ixdavia.android.common.analytics.EventType;
import pl.ixdavia.android.common.base.module.activity.BaseOverlayActivity;

public class SearchActivity extends BaseOverlayActivity implements Identifiable {

    private SearchFragment searchFragment;

    @Override
    protected final void loadInitialState() {
        showSearchFragment();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        // setIntent must come first, because the new SearchFragment reads the query and options
        // from getIntent() when its activity is created.
        setIntent(intent);
        showSearchFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackerFacade.track(TrackEvent.screenBuilder()
                .setCategory(TrackingScreen.SEARCH_BOX.toString())
                .setAction(EventType.SCREEN.toString())
                .build());
    }

    private void showSearchFragment() {
        // Skipped while finishing, so no fragment transaction is queued on a closing activity.
        if (!isFinishing()) {
            searchFragment = new SearchFragment();
            replaceFragmentAllowingStateLoss(searchFragment);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
    }

    @Override
    protected final void restoreFragment() {
        // Relinks the field to the fragment the manager kept after recreation, using the same tag
        // getFragmentTag returns; the field is null if no such fragment was added.
        searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag("searchFragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before any fragment was created or restored are dropped.
        if (searchFragment != null) {
            searchFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape pans the window over the keyboard; portrait resizes the layout to make room
        // for it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Consuming the menu key stops it from reaching the default handling on this screen.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected final String getFragmentTag() {
        return "searchFragment";
    }

    /**
     * The overlay fills both dimensions, and getOverlayPadding adds no padding.
     */
    @Override
    protected final int getOverlayWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
    @Override
    protected final int getOverlayHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected final int getOverlayPadding() {
        return 0;
    }

    @Override
    protected final String getSource() {
        return "/Search";
    }

    @NonNull
    @Override
    public final String getIdentifier() {
        return TrackingScreen.SEARCH_BOX.toString();
    }

}
