package com.optimizely.tracking;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyGoal;
import com.optimizely.JSON.OptimizelyVariation;
import com.optimizely.JSON.OptimizelyView;
import com.optimizely.OptimizelyClient;
import com.optimizely.OptimizelyMode;
import com.optimizely.network.ScreenCapture;
import com.optimizely.viewpath.ViewSelector;
import com.optimizely.util.ExperimentTracker;
import com.optimizely.util.ValueConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracks the views of the current activity, applying experiment changes and attaching listeners to them.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public final class ViewTracker {
    final OptimizelyClient client;
    @NonNull final GoalHandler goalHandler;
    final ScreenCapture screenCapture;
    @NonNull final ValueCache valueCache;
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    @NonNull final List<OptimizelyView> optimizelyViews = new ArrayList<>();
    /**
     * Unlike optimizelyViews, this map is not cleared per activity. Entries from earlier
     * activities stay, and a later put for the same view overwrites its entry.
     */
    @NonNull final HashMap<OptimizelyView, OptimizelyExperiment> experimentsByView = new HashMap<>();
    @NonNull private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ScrollChangedListener(this);

    @Nullable Activity currentActivity;
    @Nullable View currentView;

    /**
     * Lifecycle callbacks are registered right away. stop() is the only place that removes them.
     */
    public ViewTracker(@NonNull Application application, @NonNull OptimizelyClient client,
            @NonNull GoalHandler goalHandler, @NonNull ScreenCapture screenCapture, @NonNull ValueCache valueCache) {

        this.client = client;
        this.goalHandler = goalHandler;
        this.screenCapture = screenCapture;
        this.valueCache = valueCache;

        lifecycleCallbacks = new ActivityLifecycleListener(this);
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Called every time a new activity becomes active. Updates the view tree and collects the experiment views for the activity.
     *
     * @param activity activity to track
     */
    public final void trackActivity(@NonNull Activity activity) {
        // unregister the views of the previous root view
        if (client.isActive() && client.isEnabled() && currentView != null) {
            // Must run before currentView is replaced, or the old root's views can no longer be
            // unregistered.
            ViewUtils.unregisterViews(currentView, client);
        }

        currentView = ViewUtils.getRootView(activity);
        currentActivity = activity;
        // Cleared before the rescan, so only views matching this activity remain.
        optimizelyViews.clear();

        final ViewSelector selector = client.getViewSelector();

        // Scan "experiments" for new views
        for (OptimizelyExperiment experiment : client.getProject().getExperiments().values()) {
            final OptimizelyVariation activeVariation = experiment.getActiveVariation();

            // experiments without an active variation do not populate views
            if (activeVariation == null) continue;

            List<OptimizelyView> views = activeVariation.getViews();

            // variations with no views have null view lists
            if (views == null) continue;

            // filter only views owned by this specific activity
            for (OptimizelyView activeView : views) {
                String id = activeView.getOptimizelyId();

                // Views without an id are never collected.
                if (id != null && selector.matchesActivity(activity, id)) {
                    optimizelyViews.add(activeView);
                    experimentsByView.put(activeView, experiment);
                }
            }
        }
        // add a scroll listener to detect scroll changes

        if (currentView == null) {
            // With no root view there is nothing to track or observe, but a capture still starts.
            screenCapture.startCapture();
            return;
        }
        ViewTreeObserver observer = currentView.getViewTreeObserver();

        if (observer != null) {
            observer.addOnScrollChangedListener(scrollChangedListener);
        }

        List<View> viewList = ViewUtils.getViewList(currentView);
        trackViews(viewList);
        screenCapture.startCapture();
    }

    /**
     * Applies stored values and experiment changes to the given views and attaches the listeners to them.
     * @param viewList list of views to track/manage
     */
    public final void trackViews(@NonNull List<View> viewList) {
        // Selector state for these views is cleared before any selector below is built or matched.
        client.getViewSelector().clearSelectors(viewList);

        //////////////////////////
        // Handle View Tracking //
        //////////////////////////
        if (client.isEnabled()) {
            for (View view : viewList) {
                // Build Selector for views
                final String viewSelector = client.getViewSelector().buildSelector(view);
                // A view without a selector gets no tap listener and no cached values.
                if (viewSelector == null) continue;

                goalHandler.attachTapListener(view, viewSelector);

                // Load Set Properties for views
                final Map<String, Object> values = valueCache.valuesFor(viewSelector);
                for (String key : values.keySet()) {
                    Object value = values.get(key);
                    client.log(false, "OptimizelyViews", "Setting %s to %s for view %s", key, value, viewSelector);
                    ViewPropertySetter.set(view, key, value, client);
                }
            }
            screenCapture.startCapture();
        } else {
            // Apply view changes when disabled, but we don't ever save reference to the views...
            applyViewChanges(optimizelyViews, viewList);

            // However, we may be tracking mobile taps
            for (OptimizelyGoal goal : client.getProject().getGoals()) {
                for (View view : viewList) {
                    for (String viewSelector : goal.getElementIds()) {
                        if (client.getViewSelector().matches(view, viewSelector)) {
                            // attach native tap listener
                            if (EventType.MOBILE_TAP.toString().equals(goal.getType())) {
                                goalHandler.attachTapListener(view, viewSelector);
                            }
                        }
                    }
                }
            }
        }

        //////////////////////////////////////
        // Register hierarchy listeners     //
        // Furthermore, add listeners if    //
        // in preview mode for auto-capture //
        //////////////////////////////////////
        for (View view : viewList) {
            // Null entries get no listeners.
            if (view == null) continue;

            if (view instanceof ViewGroup) {
                ViewGroupHierarchyListener.attach((ViewGroup) view, this, screenCapture, client);
            }

            if (view instanceof ViewGroup) {
                AnimationEndListener.attach((ViewGroup) view, screenCapture, client);
            }
            if (view instanceof DrawerLayout) {
                DrawerEventListener.attach((DrawerLayout) view, screenCapture, client);
            }

            // The scroll listener is only attached while enabled.
            if (client.isEnabled() && view instanceof AbsListView) {
                ListViewScrollListener.attach((AbsListView) view, screenCapture, client);
            }

            OptimizelyMode optimizelyMode = OptimizelyClient.getMode();
            // The gesture listener is attached only in NORMAL or PREVIEW mode, and only with
            // preview enabled.
            if ((optimizelyMode != OptimizelyMode.NORMAL && optimizelyMode != OptimizelyMode.PREVIEW) || !client.isPreviewEnabled()) {
                continue;
            }
            GestureTouchListener.attach(view, client);
        }
    }

    /**
     * Applies view changes for new or updated views.
     *
     * @param viewUpdates the views we have to modify
     * @param viewList the current activity's view/viewGroup list
     */
    private void applyViewChanges(@Nullable final List<OptimizelyView> viewUpdates, @NonNull final List<View> viewList) {
        // A null list applies nothing and marks nothing.
        if (viewUpdates == null) return;

        final ViewSelector selector = client.getViewSelector();

        // Apply viewUpdates
        for (OptimizelyView optView : viewUpdates) {
            String viewSelector = optView.getOptimizelyId();

            for (View view : viewList) {
                // One OptimizelyView can match several views, and its experiment is tracked once
                // for each match.
                if (selector.matches(view, viewSelector)) {
                    // Activate experiment for correct ViewSelector match...
                    ExperimentTracker.track(experimentsByView.get(optView), client);

                    final Object newValue = optView.getValue();
                    final String key = optView.getKey();
                    // Key and value belong to optView, so a missing one skips every matching view,
                    // not just this one.
                    if (newValue == null || key == null) continue;

                    try {
                        ViewPropertySetter.set(view, key, newValue, client);
                    } catch (Exception ex) {
                        client.log(true, "OptimizelyViews", "Failed to apply view changes %s.", ex);
                    }
                }
            }
            // Mark the view change as applied
            client.getProject().markApplied(optView);
        }
    }

    /**
     * Sets the property defined at the given path at the current view
     *
     * @param viewSelector  path to view
     * @param propertyName  property of view to set
     * @param value         object holding the value for the property
     */
    public final void setProperty(@Nullable String viewSelector, @NonNull String propertyName, @NonNull JSONObject value) {
        // A null selector is ignored without storing anything.
        if (viewSelector == null) return;

        Object jsonValue;
        try {
            jsonValue = value.get("value");
            // Stored before any view is updated, so views found later get it through trackViews. A
            // missing "value" key throws, and the error is only logged.
            valueCache.put(viewSelector, propertyName, jsonValue);

            //updates current state if any matching views exist
            List<View> viewList = client.getViewSelector().findViews(viewSelector);
            for (View view : viewList) {
                Object processedValue = ValueConverter.convert(jsonValue);
                ViewPropertySetter.set(view, propertyName, processedValue, client);
            }

            screenCapture.startCapture();
        } catch (JSONException exception) {
            client.log(true, "OptimizelyViews", "failed to set property %1$s for view %2$s with exception %3$s", propertyName, viewSelector,
                    exception.getLocalizedMessage());
        }
    }

    /**
     * Gets the current value of the property defined for the view selector.
     */
    @Nullable
    public final Object getProperty(String viewSelector, String propertyName) {
        // Only the first matching view is read. With no match the result is null.
        List<View> views = client.getViewSelector().findViews(viewSelector);

        if (!views.isEmpty()) {
            return ViewPropertySetter.getProperties(views.get(0), client).get(propertyName);
        }
        return null;
    }

    /**
     * Clear all latest values.
     */
    public final void clearLatestValues() {
        // No-op unless the client is active and enabled. Pairs with a null part are skipped.
        if (!client.isActive() || !client.isEnabled()) {
            return;
        }
        final List<Pair<String, String>> keys = valueCache.listKeyPairs();

        for (Pair<String, String> key : keys) {
            if (key.first == null || key.second == null) {
                continue;
            }
            valueCache.clearLatest(key.first, key.second);
        }
    }

    /**
     * Sends a view action for the first view matching the viewSelector.
     */
    public final void handleViewId(@NonNull String viewSelector, boolean fireGoal) {
        // Only the first matching view sends an action.
        List<View> views = client.getViewSelector().findViews(viewSelector);
        if (!views.isEmpty()) {
            client.sendViewAction(ViewUtils.buildAction(views.get(0), client, fireGoal));
        } else {
            client.log(true, "OptimizelyViews", "No view exists for viewId %1$s", viewSelector);
        }
    }

    @Nullable
    public final Activity getCurrentActivity() {
        return currentActivity;
    }

    @Nullable
    public final View getCurrentView() {
        return currentView;
    }

    /**
     * Unregisters through the current activity's application, so nothing happens while no activity
     * is current.
     */
    public final void stop() {
        if (currentActivity == null) return;

        Application application = currentActivity.getApplication();
        if (application == null) return;

        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }
}
