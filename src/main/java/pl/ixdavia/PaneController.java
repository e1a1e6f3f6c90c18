package pl.ixdavia;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.common.collect.ImmutableMap;

import cz.aukro.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import pl.ixdavia.android.common.base.BooleanResources;

/**
 * Class serving as a state proxy for panes.
 */
public final class PaneController {

    /**
     * One PaneState per Pane value; the lookups below by pane rely on every pane having an entry
     * here.
     */
    private final Map<Pane, PaneState> panes = new ImmutableMap.Builder<Pane, PaneState>()
            .put(Pane.FIRST, new PaneState(Pane.FIRST))
            .put(Pane.SECOND, new PaneState(Pane.SECOND))
            .put(Pane.THIRD, new PaneState(Pane.THIRD))
            .build();

    private boolean dualPane;
    private boolean thirdPaneEnabled;
    private boolean infoShown;
    private AppCompatActivity activity;
    private Pane activePane = Pane.FIRST;
    private List<PaneListener> listeners;

    /**
     * Package-private constructor that sets only dualPane; activity and listeners stay null on
     * this instance.
     */
    PaneController() {
        dualPane = true;
    }

    /**
     * Creates a new pane controller
     *
     * @param activity        Activity in which the panes are located
     * @param thirdPaneWished A user choice of whether the user wants the third pane
     */
    public PaneController(final AppCompatActivity activity, final boolean thirdPaneWished) {
        this.activity = activity;
        new BooleanResources();
        this.dualPane = BooleanResources.isPrimaryFlagSet(this.activity);
        // The third pane is on only when the user asks for it and the resource flag also allows
        // it.
        this.thirdPaneEnabled = thirdPaneWished && BooleanResources.isSecondaryFlagSet(this.activity);
        listeners = new LinkedList<PaneListener>();
    }

    /**
     * Initialization method. Sets the layout and (potentially) restores saved state.
     *
     * @param savedInstanceState bundle from the most recent instance save
     */
    public final void onCreate(final Bundle savedInstanceState) {
        // The layout must be set before showPane runs, because updateContainers looks up the
        // container views by id in it.
        if (dualPane) {
            activity.setContentView(R.layout.activity_base_dual);
        } else {
            activity.setContentView(R.layout.activity_base);
        }
        // Counts and tags are restored before showPane, so the saved active pane decides which
        // containers are visible rather than FIRST.
        if (savedInstanceState != null) {
            activePane = (Pane) savedInstanceState.getSerializable("activeLayout");
            infoShown = savedInstanceState.getBoolean("infoFragment");
            for (PaneState pane : panes.values()) {
                pane.restoreState(savedInstanceState, activity.getSupportFragmentManager());
            }
        }
        // When activePane already equals the pane, no listener fires; only container visibility
        // and the options menu are refreshed.
        showPane(activePane);
    }

    /**
     * Method serving to save the controller state
     *
     * @param outState bundle in which the panes state will be saved
     */
    public final void onSaveInstanceState(final Bundle outState) {
        // These keys must match the ones read back in onCreate.
        outState.putSerializable("activeLayout", activePane);
        outState.putBoolean("infoFragment", infoShown);
        for (PaneState pane : panes.values()) {
            pane.saveState(outState);
        }
    }

    /**
     * Method also serving to pass through the result of an activity in order to let the callback
     * reach any of the panes
     *
     * @param requestCode Code with which the activity was started
     * @param resultCode  Returned code
     * @param data        content of the return
     */
    public final void onActivityResult(final int requestCode, final int resultCode,
            final Intent data) {
        List<Fragment> fragments = new ArrayList<Fragment>();
        FragmentManager fm = activity.getSupportFragmentManager();
        fragments.add(fm.findFragmentById(Pane.FIRST.getContainerId()));
        fragments.add(fm.findFragmentById(Pane.SECOND.getContainerId()));
        fragments.add(fm.findFragmentById(Pane.THIRD.getContainerId()));
        // Empty containers give null from findFragmentById; removing every null leaves one call
        // per fragment actually shown.
        fragments.removeAll(Collections.singletonList(null));
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Checks whether the current layout is dual-pane or single-pane
     *
     * @return true if the dual-pane view is active, false if would be single-pane
     */
    public final boolean isDualPane() {
        return dualPane;
    }

    /**
     * @return true if the third pane is enabled, false otherwise.
     */
    public final boolean isThirdPaneEnabled() {
        return thirdPaneEnabled;
    }

    /**
     * Open the pane that needs to be shown
     *
     * @param layout The pane that will be shown
     */
    public final void showPane(final Pane layout) {
        // In single-pane mode this does nothing: activePane, listeners and container visibility
        // are all left unchanged.
        if (dualPane && layout != null) {
            if (!activePane.equals(layout)) {
                activePane = layout;
                for (PaneListener listener : listeners) {
                    listener.onPaneChanged(activePane);
                }
            }

            // With the third pane, FIRST and SECOND both show first plus second, and THIRD shows
            // second plus third. Without it, exactly one container is visible.
            if (thirdPaneEnabled) {
                if (layout == Pane.FIRST) {
                    updateContainers(true, true, false);
                } else if (layout == Pane.SECOND) {
                    updateContainers(true, true, false);
                } else if (layout == Pane.THIRD) {
                    updateContainers(false, true, true);
                }
            } else {
                if (layout == Pane.FIRST) {
                    updateContainers(true, false, false);
                } else if (layout == Pane.SECOND) {
                    updateContainers(false, true, false);
                } else if (layout == Pane.THIRD) {
                    updateContainers(false, false, true);
                }
            }
            // The options menu is refreshed only when an action bar exists.
            if (activity != null && activity.getSupportActionBar() != null) {
                activity.supportInvalidateOptionsMenu();
            }
        }
    }

    public final Pane getActivePane() {
        return activePane;
    }

    /**
     * Shows a fragment in the pane with the provided container ID.
     *
     * @param fragment         Fragment that has to be shown
     * @param pane             Pane in which it must be shown
     * @param fragmentIdString Id under which it will be identifiable in the top pane
     */
    public final void showFragment(final Fragment fragment, final Pane pane,
            final String fragmentIdString) {
        showFragment(fragment, pane, fragmentIdString, true);
    }

    /**
     * Opens a fragment in the specified pane and adds or not-adds it to the back stack depending
     * on the flag.
     *
     * @param fragment         The fragment that has to be shown
     * @param pane             Pane in which it needs to be displayed
     * @param fragmentIdString Identifying id for the fragment
     * @param hasBackStack     A flag indicating whether the fragment replacement must be added to
     *                         the back stack or not. Makes sense only when it is not the first
     *                         pane.
     */
    public final void showFragment(final Fragment fragment, final Pane pane,
            final String fragmentIdString, final boolean hasBackStack) {
        // In single-pane mode only FIRST is tracked, but the transaction below still replaces the
        // target container.
        if (dualPane || pane == Pane.FIRST) {
            panes.get(pane).attach(fragment, fragmentIdString);
        }
        // FIRST never gets a back-stack entry, whatever the flag says.
        final boolean useBackStack = hasBackStack && pane != Pane.FIRST;
        FragmentTransaction transaction = activity.getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(pane.getContainerId(), fragment, fragmentIdString);
        if (useBackStack) {
            transaction.addToBackStack(fragmentIdString);
        }
        transaction.commit();
        // showPane runs right after commit. Visibility changes at once, while the transaction
        // itself runs later.
        showPane(pane);
    }

    public final void showInfoFragment(final Fragment fragment) {
        infoShown = true;
        // The info fragment fills SECOND without a back-stack entry, but attach still adds 1 to
        // that pane's count. canGoBack offsets that extra 1 through infoShown.
        showFragment(fragment, Pane.SECOND, null, false);
        showPane(Pane.FIRST);
    }

    /**
     * Clears the specified pane.
     *
     * @param pane Pane that has to be cleared
     */
    public final void clearPane(final Pane pane) {
        // FIRST is never cleared; any other value is ignored.
        if (pane == Pane.SECOND) {
            removePane(panes.get(Pane.SECOND));
            infoShown = false;
        } else if (pane == Pane.THIRD) {
            removePane(panes.get(Pane.THIRD));
        }
    }

    /**
     * Retrieves a fragment with the provided name.
     *
     * @param name Name of the requested fragment
     * @return the requested fragment or null if there isn't one
     */
    @Nullable
    public final Fragment findFragmentByName(@NonNull final String name) {
        // Matches the tag passed to showFragment, not Pane.getFragmentName; the first matching
        // pane wins.
        Fragment fragment = null;
        for (PaneState pane : panes.values()) {
            if (name.equals(pane.getName())) {
                fragment = pane.getFragment();
                break;
            }
        }
        return fragment;
    }

    /**
     * Get fragment in pane without removing it from a pane.
     *
     * @param pane - Pane that has to be fetched from
     */
    @Nullable
    public final Fragment getFragment(final Pane pane) {
        // Returns the fragment last recorded for the pane, not a lookup in the FragmentManager.
        return panes.get(pane).getFragment();
    }

    /**
     * Mandatory in order to correctly handle the back operation across all panes.
     *
     * @return true if the back operation has been handled.
     */
    public final boolean canGoBack() {
        // Always returns true; panes change only in dual-pane mode. Each back press decrements the
        // active pane's count. Example: THIRD at count 2 stays after the first press (1) and
        // switches to SECOND on the second (0).
        int backStackCount = activity.getSupportFragmentManager().getBackStackEntryCount();
        if (dualPane && activePane == Pane.THIRD) {
            if (panes.get(Pane.THIRD).decrementBackStackCount() == 0 || backStackCount == 0) {
                showPane(Pane.SECOND);
            }
        } else if (dualPane && activePane == Pane.SECOND) {
            // With the info fragment shown, SECOND holds one uncounted entry. Example: info (1)
            // plus a detail (2); back gives 1, which equals the modifier, so FIRST is shown.
            int infoFragmentModifier = infoShown ? 1 : 0;
            if (panes.get(Pane.SECOND).decrementBackStackCount() == infoFragmentModifier
                    || backStackCount == 0) {
                showPane(Pane.FIRST);
            }
        }
        return true;
    }

    public final void addListener(final PaneListener listener) {
        // Duplicates are ignored. Listeners are notified in the order they were added.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final boolean removeListener(final PaneListener listener) {
        return listeners.remove(listener);
    }

    /**
     * Updates the options menu status- so basically decides which fragment's menu is now visible.
     */
    public final void updateOptionsMenu() {
        // Only the active pane's fragment keeps an options menu. The flag is set only when it
        // differs, which avoids needless menu invalidations.
        for (PaneState paneState : panes.values()) {
            final boolean active = activePane == paneState.getLayout();
            final Fragment paneFragment = paneState.getFragment();
            if (paneFragment != null) {
                if (!paneFragment.hasOptionsMenu() && active) {
                    paneFragment.setHasOptionsMenu(true);
                } else if (paneFragment.hasOptionsMenu() && !active) {
                    paneFragment.setHasOptionsMenu(false);
                }
            }
        }
    }

    /**
     * Sets visibility for the panes' containers, that is: containers themselves and the divider
     */
    private void updateContainers(final boolean firstVisible,
            final boolean secondVisible, boolean thirdVisible) {
        // Reached only from showPane in dual-pane mode, so these ids are expected in the dual
        // layout.
        activity.findViewById(R.id.fragment_container).setVisibility(
                firstVisible ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.fragment_second_container).setVisibility(
                secondVisible ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.fragment_third_container).setVisibility(
                thirdVisible ? View.VISIBLE : View.GONE);

        final View containerDivider = activity.findViewById(R.id.container_divider);
        final View secondaryContainerDivider = activity.findViewById(R.id.secondary_container_divider);
        // The first divider shows only between visible first and second containers. The second
        // shows only when first is hidden and second and third are visible. Example:
        // (false,true,true) gives GONE then VISIBLE.
        int firstDivider = (firstVisible && secondVisible) ? View.VISIBLE : View.GONE;
        int secondDivider = (!(firstVisible && secondVisible) && secondVisible && thirdVisible)
                ? View.VISIBLE : View.GONE;

        containerDivider.setVisibility(firstDivider);
        secondaryContainerDivider.setVisibility(secondDivider);
    }

    /**
     * Removes a fragment from provided {@code pane}, clears the pane's back stack count and removes
     * all items from the back stack that were previously there.
     *
     * @param pane Pane that needs to be cleared.
     */
    private void removePane(final PaneState pane) {
        if (pane != null && pane.getFragment() != null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(pane.getFragment());
            transaction.commit();
            // Pops as many top entries as this pane counted, so this pane's entries are expected
            // to be on top of the stack.
            for (int i = 0; i < pane.getBackStackCount(); i++) {
                manager.popBackStack();
            }
            // reset keeps the tag, so findFragmentByName can still match this pane and return
            // null.
            pane.reset();
        }
    }

}
