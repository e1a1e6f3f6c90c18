/*
 * Base activity that shows its content as a fragment inside an overlay container. On phones the
 * container fills the screen; on tablets it is a fixed-size padded box and the action bar is
 * hidden. onCreate sizes the container, restores or loads the item id, and then builds the
 * presenter through PresenterSelector, so the item id must be settled before that point. The
 * presenter then follows the activity lifecycle, with the activity registered as its event
 * listener until destroy. Subclasses place content with the replace helpers, which all use
 * getFragmentTag so restoreFragment can find the fragment again.
 */
package pl.ixdavia.android.common.base.module.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.widget.FrameLayout;

import pl.ixdavia.android.buyers.common.resources.LayoutIds;
import pl.ixdavia.android.buyers.common.resources.ViewIds;
import pl.ixdavia.android.common.base.BooleanResources;
import pl.ixdavia.android.common.base.module.listener.ModuleEventListener;
import pl.ixdavia.android.common.base.module.model.LoginState;

public abstract class BaseOverlayActivity extends AppCompatActivity implements ModuleEventListener {

    /**
     * Created once in onCreate; every later lifecycle callback dereferences it, so onCreate must
     * complete first.
     */
    private OverlayPresenter presenter;

    private FrameLayout overlayContainer;

    /**
     * Item id handed to the presenter; it survives recreation through the "itemId" bundle key.
     */
    private String itemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.overlayActivity);

        overlayContainer = (FrameLayout) findViewById(ViewIds.overlay);
        ActionBar actionBar = getSupportActionBar();

        // Phones get an up button that finishes the activity through onOptionsItemSelected;
        // tablets hide the bar and rely on the close view instead.
        if (actionBar != null) {
            if (!isTabletLayout()) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayUseLogoEnabled(true);
            } else {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayShowHomeEnabled(false);
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.hide();
            }
        }

        // -1 is MATCH_PARENT, so on phones the container fills the screen. On tablets positive
        // sizes are dp converted to pixels, while zero or negative values pass through unchanged,
        // so constants such as WRAP_CONTENT (-2) still work; e.g. 540 dp at density 2.0 becomes
        // 1080 px.
        int overlayWidth = -1;
        int overlayHeight = -1;
        if (isTabletLayout()) {
            overlayWidth = getOverlayWidth() > 0 ? dpToPx(this, getOverlayWidth()) : getOverlayWidth();
            overlayHeight = getOverlayHeight() > 0 ? dpToPx(this, getOverlayHeight()) : getOverlayHeight();
            // Same padding on every side, e.g. 30 dp becomes 60 px at density 2.0.
            final int padding = dpToPx(this, getOverlayPadding());
            findViewById(ViewIds.overlay).setPadding(padding, padding, padding, padding);
        }

        // Reuses the existing params so other layout attributes are kept; the cast holds only
        // while the container's parent is a FrameLayout.
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) overlayContainer.getLayoutParams();
        layoutParams.height = overlayHeight;
        layoutParams.width = overlayWidth;
        overlayContainer.setLayoutParams(layoutParams);

        findViewById(ViewIds.close).setOnClickListener(new CloseClickListener(this));

        // On recreation restoreState runs first and itemId is then read from the bundle,
        // overwriting anything restoreState set; restoreFragment reattaches the fragment the
        // FragmentManager restored. On a fresh start the subclass is expected to call setItemId
        // inside loadInitialState.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
            itemId = savedInstanceState.getString("itemId");
            restoreFragment();
        } else {
            loadInitialState();
        }

        // OverlayArgs copies itemId here, so setItemId calls after this line never reach the
        // presenter.
        final OverlayArgs args = new OverlayArgs(this, getSource(), itemId);
        final PresenterSelector selector = new PresenterSelector(args);
        presenter = selector.getPresenter();
        presenter.setListener(this);
        presenter.initialize();
    }

    @Override
    protected void onDestroy() {
        // Clearing the listener after the presenter's own teardown stops it from calling back into
        // this finished activity.
        presenter.onDestroy();
        presenter.setListener(null);
        super.onDestroy();
    }

    /**
     * Default ignores login state changes reported by the presenter; subclasses override to react.
     */
    @Override
    public void onEvent(LoginState data) {
    }

    protected abstract String getSource();

    protected abstract void loadInitialState();

    protected void restoreState(Bundle savedInstanceState) {
    }

    /**
     * Called by restoreFragment only when a fragment with the tag was found.
     */
    protected void onFragmentReady(Fragment fragment) {
    }

    protected final String getItemId() {
        return itemId;
    }

    protected final void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Overlay sizes in dp, applied only on tablet layout; a value of zero or below is used as a
     * raw layout value instead of being converted.
     */
    protected int getOverlayWidth() {
        return 540;
    }

    protected int getOverlayHeight() {
        return 500;
    }

    protected int getOverlayPadding() {
        return 30;
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    /**
     * The presenter has no pause callback, so nothing is forwarded here.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        // The presenter stops before the activity's own stop, mirroring onStart, where it starts
        // after super.
        presenter.onStop();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // The key must match the one read in onCreate.
        outState.putString("itemId", itemId);
    }

    /**
     * commit() throws IllegalStateException if called after onSaveInstanceState; use the variant
     * below from callbacks that can run at that point.
     */
    protected final void replaceFragment(Fragment fragment) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(ViewIds.overlay, fragment, getFragmentTag());
        fragmentTransaction.commit();
    }

    /**
     * Safe to call after state was saved, but the replacement is then lost if the activity is
     * recreated.
     */
    protected final void replaceFragmentAllowingStateLoss(final Fragment fragment) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(ViewIds.overlay, fragment, getFragmentTag());
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Looks up the fragment the FragmentManager restored under getFragmentTag; when none was saved
     * it returns quietly and onFragmentReady is not called.
     */
    protected void restoreFragment() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final Fragment fragment = fragmentManager.findFragmentByTag(getFragmentTag());
        if (fragment == null) {
            return;
        }
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(ViewIds.overlay, fragment);
        fragmentTransaction.commit();
        onFragmentReady(fragment);
    }

    /**
     * Shared by both replace helpers and restoreFragment; an override must return the same value
     * across recreation or the saved fragment will not be found.
     */
    protected String getFragmentTag() {
        return "OVERLAY_CHILD_FRAGMENT";
    }

    /**
     * Re-evaluated on every call; onCreate calls it twice and relies on both answers agreeing.
     */
    protected boolean isTabletLayout() {
        new BooleanResources();
        return BooleanResources.isPrimaryFlagSet(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button finishes the activity; any other item returns false without reaching
        // super.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the menu key when the window has no title bar, skipping the default menu-key
        // handling; other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && getWindow().hasFeature(Window.FEATURE_NO_TITLE)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The cast truncates, e.g. 30 dp at density 1.33 gives 39.9, stored as 39.
     */
    private static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

}
