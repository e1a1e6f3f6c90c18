/*
 * App widget provider for the offers widget, shared by the single-offer and multiple-offers
 * variants through the multipleOffers flag. Per-widget state (large or small layout, chosen
 * category, current offer) lives in a WidgetSettings created lazily from the application context.
 * onReceive handles clicks: category tabs store a category, show-all and show-item open screens
 * through WidgetLauncher, previous and next set a NavigationAction, and each click then redraws
 * that widget. Other broadcasts go to handleReceive, which covers screen-on refreshes, update
 * requests with an optional progress spinner and a data download, and login changes.
 */
package pl.ixdavia.appwidget;

import android.annotation.TargetApi;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.RemoteViews;

import cz.aukro.R;

import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.events.AppWidgetEvent;
import pl.ixdavia.android.common.base.BooleanResources;
import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.appwidget.services.AppWidgetServerDataService;
import pl.ixdavia.appwidget.services.NavigationAction;
import pl.ixdavia.appwidget.services.UpdateSingleWidgetService;
import pl.ixdavia.appwidget.utils.AlarmScheduler;
import pl.ixdavia.appwidget.utils.IntentFactory;
import pl.ixdavia.appwidget.utils.WidgetAction;
import pl.ixdavia.appwidget.utils.WidgetLauncher;
import pl.ixdavia.appwidget.utils.WidgetSettings;
import pl.ixdavia.appwidget.utils.WidgetViewFactory;
import pl.ixdavia.login.LoginStateBroadcasts;

public class AppWidgetProviderMyAllegro extends AppWidgetProvider {

    private static final String TAG = AppWidgetProviderMyAllegro.class.getSimpleName();
    /**
     * Schedules the periodic refresh when the first widget of this provider is added and cancels
     * it when the last one is removed.
     */
    private AlarmScheduler widgetLifecycle = new AlarmScheduler();
    protected IntentFactory intentFactory = new IntentFactory();

    /**
     * False through the default constructor; the multiple-offers subclass passes true. It sets the
     * default layout size for new widgets and chooses which add and remove events are tracked.
     */
    private boolean multipleOffers = false;

    /**
     * Cached per provider instance and null until getWidgetHelper first runs.
     */
    private WidgetSettings widgetHelper;

    public AppWidgetProviderMyAllegro() {
    }

    public AppWidgetProviderMyAllegro(boolean multipleOffers) {
        this.multipleOffers = multipleOffers;
    }


    private WidgetSettings getWidgetHelper(Context context) {
        if (widgetHelper == null) {
            // The application context is used so the cached helper does not keep the receiver's
            // short-lived context.
            widgetHelper = new WidgetSettings(context.getApplicationContext());
        }
        return widgetHelper;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        int minHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);

        WidgetSettings widgetHelper = getWidgetHelper(context);

        boolean currentWidgetState = widgetHelper.isLargeRemoteViewsEnabled(appWidgetId, multipleOffers);
        new BooleanResources();
        // A widget counts as large when its reported minimum height exceeds 206 if
        // BooleanResources.isCryEnabled is true, else 176. For example, a height of 190 is large
        // with the flag off (190 > 176) and small with it on (190 <= 206).
        boolean newWidgetState = minHeight > (BooleanResources.isCryEnabled(context) ? 206 : 176);

        if (currentWidgetState && !newWidgetState) {
            widgetHelper.nextUniqueId(appWidgetId); // a large widget shrinking to a small one gets a new id
        }

        // Analytics are sent only when the size class really changes; a resize within the same
        // class only stores the state again and redraws.
        if (currentWidgetState != newWidgetState) {
            if (newWidgetState) {
                AnalyticsManager.getInstance().trackAppWidget(AppWidgetEvent.USER_RESIZED_SINGLE_OFFER_TO_MULTIPLE_OFFERS);
            } else {
                AnalyticsManager.getInstance().trackAppWidget(AppWidgetEvent.USER_RESIZED_MULTIPLE_OFFERS_TO_SINGLE_OFFER);
            }
        }

        // The state is stored before onUpdate, so updateWidgets draws the new layout and starts
        // the single-offer service when the widget is small.
        widgetHelper.setLargeRemoteViewsEnabled(appWidgetId, newWidgetState);
        onUpdate(context, appWidgetManager, new int[]{appWidgetId});
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        widgetLifecycle.cancelRefresh(context);
        if (multipleOffers) {
            AnalyticsManager.getInstance().trackAppWidget(AppWidgetEvent.USER_REMOVED_MULTIPLE_OFFERS_WIDGET);
        } else {
            AnalyticsManager.getInstance().trackAppWidget(AppWidgetEvent.USER_REMOVED_SINGLE_OFFER_WIDGET);
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        widgetLifecycle.scheduleRefresh(context);
        if (multipleOffers) {
            AnalyticsManager.getInstance().trackAppWidget(AppWidgetEvent.USER_ADDED_MULTIPLE_OFFERS_WIDGET);
        } else {
            AnalyticsManager.getInstance().trackAppWidget(AppWidgetEvent.USER_ADDED_SINGLE_OFFER_WIDGET);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Holds a WidgetAction name as a string, or null when the intent is not a widget click.
        String currentStateOfWidget = intent.getStringExtra("EXTRA_ACTION_CLICK_TYPE");
        int appWidgetId;


        // The standard widget id extra is preferred and EXTRA_WIDGET_ID is the fallback; -1 means
        // neither is present.
        if (intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
            appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        } else {
            appWidgetId = intent.getIntExtra("EXTRA_WIDGET_ID", -1);
        }

        // Without a widget id the click handling is skipped and the intent goes straight to
        // handleReceive.
        if (appWidgetId == -1) {
            new StringBuilder("onReceive: ").append(action).append(", appWidgetId: ").append(appWidgetId)
                    .append(", return");
            handleReceive(context, intent);
            return;
        }

        if ("pl.ixdavia.appwidget.CLICK_ACTION".equals(action)) {
            WidgetSettings widgetHelper = getWidgetHelper(context);
            AnalyticsManager.getInstance().trackAppWidget(AppWidgetEvent.USER_CLICK);
            // CURRENT keeps the shown offer; only the previous and next clicks change it, and
            // every click ends by redrawing this widget in the chosen direction.
            NavigationAction navigationAction = NavigationAction.CURRENT;
            if (WidgetAction.CATEGORY_BIDDING.name().equals(currentStateOfWidget)
                    || WidgetAction.CATEGORY_OBSERVED.name().equals(currentStateOfWidget)
                    || WidgetAction.CATEGORY_BARGAINS.name().equals(currentStateOfWidget)) {

                // A category tab click only stores the choice, and the redraw after the branches
                // shows it.
                widgetHelper.setCategory(appWidgetId, currentStateOfWidget);

            } else if (WidgetAction.SHOW_ALL.name().equals(currentStateOfWidget)) {

                WidgetLauncher actionHandler = createActionHandler(context);
                // Opens the category stored for this widget, not the click type.
                actionHandler.openCategory(widgetHelper.getCategory(appWidgetId));

            } else if (WidgetAction.PREV_ITEM.name().equals(currentStateOfWidget)) {
                navigationAction = NavigationAction.PREV;
                WidgetAction.PREV_ITEM.name();
            } else if (WidgetAction.NEXT_ITEM.name().equals(currentStateOfWidget)) {
                navigationAction = NavigationAction.NEXT;
                WidgetAction.NEXT_ITEM.name();
            } else if (WidgetAction.SHOW_ITEM.name().equals(currentStateOfWidget)) {
                WidgetLauncher actionHandler = createActionHandler(context);
                // Opens the offer that WidgetSettings holds as current for this widget.
                actionHandler.openOffer(widgetHelper.getCurrentOffer(appWidgetId), appWidgetId);
            }
            updateWidgets(context, AppWidgetManager.getInstance(context), new int[]{appWidgetId}, navigationAction);
        } else {
            boolean handled = false;
            WidgetLauncher actionHandler = createActionHandler(context);
            // An item tapped in the offer list carries its own offer id in the extras.
            if ("pl.ixdavia.appwidget.CLICK_ACTION_ITEM".equals(intent.getAction())) {
                // Reads only the standard extra, so this is -1 when the intent used
                // EXTRA_WIDGET_ID.
                int appWidgetID = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                String offerItemId = intent.getExtras().getString("pl.ixdavia.appwidget.BUNDLE_KEY_OFFER_ITEM_ID");
                actionHandler.openOffer(offerItemId, appWidgetID);
                handled = true;
            }
            // Any other action that carries a widget id, such as a system widget broadcast, falls
            // through to handleReceive.
            if (!handled) {
                handleReceive(context, intent);
            }
        }
    }

    private void handleReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Refresh broadcasts redraw every widget of this provider only while the screen is on;
        // with no PowerManager the refresh is skipped.
        if ("pl.ixdavia.appwidget.REFRESH_VIEW".equals(action)) {

            PowerManager mgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            boolean other = false;
            if (mgr != null) {
                other = mgr.isScreenOn();
            }

            if (other) {
                onUpdate(context, AppWidgetManager.getInstance(context), getWidgetIds(context));
            }
        } else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
            // super.onReceive passes the standard update to onUpdate for the ids in the intent, so
            // views are drawn before any progress overlay.
            super.onReceive(context, intent);
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // When EXTRA_WITH_PROGRESS is set, either the one widget named by EXTRA_WIDGET_ID
                // or every widget of this provider shows the spinner in place of the refresh
                // button.
                if (extras.getBoolean("EXTRA_WITH_PROGRESS")) {
                    if (extras.containsKey("EXTRA_WIDGET_ID")) {
                        showProgress(context,
                                AppWidgetManager.getInstance(context),
                                extras.getInt("EXTRA_WIDGET_ID"));
                    } else {
                        showProgress(context,
                                AppWidgetManager.getInstance(context),
                                getWidgetIds(context));
                    }
                }
            }

            // The download service starts on every update broadcast, whether or not the intent has
            // extras.
            context.startService(
                    AppWidgetServerDataService.createDownloadIntent(context));
        } else if ("pl.ixdavia.login.LOGIN_RECEIVER".equals(action)) {
            new StringBuilder("onReceive Custom Action: ").append(action);
            final LoginState loginStatus = LoginStateBroadcasts.getLoginStatus(intent);
            // On logout every widget is reset to the bargains category and redrawn; on login, the
            // update intent from createWidgetIntent is broadcast instead.
            if (loginStatus == LoginState.LOGGED_OUT) {
                saveClickType(context, WidgetAction.CATEGORY_BARGAINS, getWidgetIds(context));
                onUpdate(context, AppWidgetManager.getInstance(context), getWidgetIds(context));
            } else if (loginStatus == LoginState.LOGGED_IN) {
                context.sendBroadcast(createWidgetIntent(context, true));
            }
        } else {
            super.onReceive(context, intent);
        }
    }

    /**
     * Writes the category name for each given id and writes nothing for zero ids; a new
     * WidgetSettings is made because the method is static.
     */
    private static void saveClickType(Context context, WidgetAction categoryBargains, int... widgets) {
        WidgetSettings widgetHelper = new WidgetSettings(context);
        for (int widget : widgets) {
            widgetHelper.setCategory(widget, categoryBargains.name());
        }
    }

    private int[] getWidgetIds(Context context) {
        // getClass() is used so the multiple-offers subclass gets its own widget ids, not those of
        // this class.
        ComponentName thisWidget = new ComponentName(context.getPackageName(), getClass().getName());
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        // Never returns null, so callers can loop over the result without a check.
        return appWidgetIds == null ? new int[0] : appWidgetIds;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        new StringBuilder("onUpdate: widgets count = ").append(appWidgetIds.length);

        // Standard updates always redraw with CURRENT, which keeps each widget's offer position.
        updateWidgets(context, appWidgetManager, appWidgetIds, NavigationAction.CURRENT);

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }


    /**
     * The layout comes from WidgetViewFactory, with the refresh button hidden and the progress bar
     * shown for each id; a null array is ignored.
     */
    private static void showProgress(Context context, AppWidgetManager appWidgetManager, int... appWidgetIds) {
        if (appWidgetIds == null) {
            return;
        }

        WidgetViewFactory viewFactory = new WidgetViewFactory(context);

        for (int appWidgetId : appWidgetIds) {
            RemoteViews widgetView = viewFactory.createWidgetViews(context, appWidgetId);
            widgetView.setViewVisibility(R.id.appwidget_action_refresh, View.INVISIBLE);
            widgetView.setViewVisibility(R.id.appwidget_progress_bar, View.VISIBLE);
            appWidgetManager.updateAppWidget(appWidgetId, widgetView);
        }
    }

    private void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, NavigationAction dir) {

        WidgetSettings widgetHelper = getWidgetHelper(context);

        WidgetViewFactory viewFactory = new WidgetViewFactory(context);
        for (int widgetId : appWidgetIds) {

            // A widget with no stored size yet gets this provider's default, so a new
            // multiple-offers widget starts large.
            if (!widgetHelper.hasLargeRemoteViewsSetting(widgetId)) {
                widgetHelper.setLargeRemoteViewsEnabled(widgetId, multipleOffers);
            }

            RemoteViews remoteViews = viewFactory.createWidgetViewsWithLogin(context, widgetId);

            boolean remoteViewsEnabled = widgetHelper.isLargeRemoteViewsEnabled(widgetId, multipleOffers);
            // Only small widgets start UpdateSingleWidgetService, which receives the widget id and
            // the navigation direction.
            if (!remoteViewsEnabled) {
                Intent intent = new Intent(context.getApplicationContext(), UpdateSingleWidgetService.class);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
                intent.putExtra("pl.ixdavia.appwidget.WIDGET_EXTRA_TRANSIT", dir);
                context.startService(intent);
            }
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }


    }

    private static WidgetLauncher createActionHandler(Context context) {
        return new WidgetLauncher(context);
    }

    /**
     * The subclass overrides this so the login broadcast targets the provider class of its own
     * widget variant.
     */
    protected Intent createWidgetIntent(Context context, boolean login) {
        return IntentFactory.createUpdateIntent(
                context, AppWidgetProviderMyAllegro.class, true);
    }
}
