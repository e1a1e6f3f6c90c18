/*
 * Builds the RemoteViews for one widget from its stored settings and wires its clicks.
 * createWidgetViews uses the multi-offer list layout when the large-views flag is set, otherwise
 * the single-offer layout; the list layout either shows a logged-out state or binds the list to
 * AppWidgetService with a click template. It then styles the header for the stored category and
 * passes the views to bindClickIntents, which attaches a broadcast for each WidgetAction plus the
 * refresh and logo actions. createWidgetViewsWithLogin adds a login launch on the logged-out text.
 */
package pl.ixdavia.appwidget.utils;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import cz.aukro.R;

import pl.ixdavia.Allegro;
import pl.ixdavia.appwidget.AppWidgetProviderMyAllegro;
import pl.ixdavia.appwidget.services.AppWidgetService;
import pl.ixdavia.auth.AccountManager;
import pl.ixdavia.login.LoginOverlayActivity;

public final class WidgetViewFactory {
    private final WidgetSettings widgetSettings;
    private final IntentFactory intentFactory = new IntentFactory();

    private WidgetViewFactory(WidgetSettings widgetSettings) {
        this.widgetSettings = widgetSettings;
    }

    public WidgetViewFactory(Context context) {
        this(new WidgetSettings(context));
    }

    /**
     * Prepare appwidget view for the configured category.
     * 
     * @param context
     *            Application context
     * @param appWidgetId
     *            Appwidget id
     * @return {@link android.widget.RemoteViews}
     */
    public final RemoteViews createWidgetViews(Context context, int appWidgetId) {
        RemoteViews widgetView;
        // The flag defaults to false, so a widget with no stored flag gets the single-offer
        // layout.
        if (widgetSettings.isLargeRemoteViewsEnabled(appWidgetId, false)) {
            widgetView = new RemoteViews(context.getPackageName(), R.layout.appwidget_my_allegro_multiple_offers_layout);
            widgetView.setViewVisibility(R.id.appwidget_action_show_all, View.VISIBLE);
            // Bargains need no account, so only the bidding and observed lists require login.
            boolean loginRequired = !new AccountManager(context).isLoggedIn()
                    && !widgetSettings.getCategory(appWidgetId).equals(WidgetAction.CATEGORY_BARGAINS.name());
            if (loginRequired) {
                widgetView = new RemoteViews(context.getPackageName(),
                        R.layout.appwidget_my_allegro_multiple_offers_layout);
                widgetView.setViewVisibility(R.id.appwidget_list_view, View.GONE);
                widgetView.setViewVisibility(R.id.empty_view, View.GONE);
                widgetView.setViewVisibility(R.id.logged_out_view, View.VISIBLE);
                widgetView.setViewVisibility(R.id.appwidget_action_show_all, View.GONE);
                // Pushes the logged-out state to the host at once, before the category texts and
                // click bindings below are added; the returned views still get both.
                AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, widgetView);
            } else {
                Intent listViewServiceIntent = new Intent(context.getApplicationContext(), AppWidgetService.class);
                // The data set next makes intents for different widgets, or for one widget after
                // nextUniqueId advances, unequal: widget 7 with counter 3 gives the URI 73, so the
                // host binds a new adapter instead of reusing a cached one.
                listViewServiceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                /** Append unique id to make the data URI distinct */
                listViewServiceIntent.setData(Uri.parse(String.valueOf(appWidgetId) + new WidgetSettings(context).getUniqueId(appWidgetId)));
                // Asks the host to reload the list items from the adapter service.
                AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId,
                        R.id.appwidget_list_view);
                /**
                 * Bind RemoteViews to data -> list view and set up empty list view state.
                 */
                widgetView.setRemoteAdapter(appWidgetId, R.id.appwidget_list_view,
                        listViewServiceIntent);
                // The empty view is shown in place of the list while the adapter has no items.
                widgetView.setEmptyView(R.id.appwidget_list_view, R.id.empty_view);
                /**
                 * Get offer click
                 */
                Intent offerClick = new Intent(context, AppWidgetProviderMyAllegro.class);
                offerClick.setAction("pl.ixdavia.appwidget.CLICK_ACTION_ITEM");
                offerClick.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                // Using the intent's own URI form as its data makes intents for different widget
                // ids unequal, so they get separate PendingIntents despite sharing request code 0.
                offerClick.setData(Uri.parse(offerClick.toUri(Intent.URI_INTENT_SCHEME)));
                PendingIntent offerClickPending = PendingIntent.getBroadcast(context, 0, offerClick,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                // Each list row's fill-in intent is merged into this template, so row clicks reach
                // the widget provider with the item action and widget id.
                widgetView.setPendingIntentTemplate(R.id.appwidget_list_view, offerClickPending);
            }
        } else {
            widgetView = new RemoteViews(context.getPackageName(), R.layout.appwidget_my_allegro_single_offer_layout);
        }

        // valueOf throws for a stored string that is not a WidgetAction name; other names such as
        // SHOW_ALL pass valueOf but match no case, leaving the header texts and icons unset.
        WidgetAction category = WidgetAction.valueOf(widgetSettings.getCategory(appWidgetId));
        switch (category) {
            // Each case sets the same views, differing only in title and empty message, and marks
            // just its own category icon as active.
            case CATEGORY_BIDDING:
                widgetView.setTextViewText(R.id.logged_out_view, context.getString(R.string.notLoggedIn));
                widgetView.setTextViewText(R.id.appwidget_action_show_all,
                        context.getString(R.string.show_all_items));
                widgetView.setTextViewText(R.id.appwidget_category_title, context.getString(R.string.bids));
                widgetView.setTextViewText(R.id.empty_view, context.getText(R.string.empty_section_bid));
                widgetView.setImageViewResource(R.id.appwidget_category_bidding,
                        R.drawable.ic_appwidget_bidding_active);
                widgetView.setImageViewResource(R.id.appwidget_category_observed,
                        R.drawable.ic_appwidget_observed);
                widgetView.setImageViewResource(R.id.appwidget_category_bargains,
                        R.drawable.ic_appwidget_bargains);
                break;
            case CATEGORY_OBSERVED:
                widgetView.setTextViewText(R.id.logged_out_view, context.getString(R.string.notLoggedIn));
                widgetView.setTextViewText(R.id.appwidget_action_show_all,
                        context.getString(R.string.show_all_items));
                widgetView.setTextViewText(R.id.appwidget_category_title, context.getString(R.string.observed));
                widgetView.setTextViewText(R.id.empty_view, context.getText(R.string.empty_section_observed));
                widgetView.setImageViewResource(R.id.appwidget_category_bidding,
                        R.drawable.ic_appwidget_bidding);
                widgetView.setImageViewResource(R.id.appwidget_category_observed,
                        R.drawable.ic_appwidget_observed_active);
                widgetView.setImageViewResource(R.id.appwidget_category_bargains,
                        R.drawable.ic_appwidget_bargains);
                break;
            case CATEGORY_BARGAINS:
                widgetView.setTextViewText(R.id.logged_out_view, context.getString(R.string.notLoggedIn));
                widgetView.setTextViewText(R.id.appwidget_action_show_all,
                        context.getString(R.string.show_all_items));
                widgetView.setTextViewText(R.id.appwidget_category_title, context.getString(R.string.deals));
                widgetView.setTextViewText(R.id.empty_view, context.getText(R.string.empty_section_bargains));
                widgetView.setImageViewResource(R.id.appwidget_category_bidding,
                        R.drawable.ic_appwidget_bidding);
                widgetView.setImageViewResource(R.id.appwidget_category_observed,
                        R.drawable.ic_appwidget_observed);
                widgetView.setImageViewResource(R.id.appwidget_category_bargains,
                        R.drawable.ic_appwidget_bargains_active);
                break;
        }
        return bindClickIntents(context, widgetView, appWidgetId);
    }

    /**
     * Bind click intents
     * 
     * @param context
     *            Application context
     * @param widgetView
     *            Appwidget {@link android.widget.RemoteViews} instance
     * @param appWidgetId
     *            Appwidget id
     * @return RemoteViews with click actions
     */
    private RemoteViews bindClickIntents(Context context, RemoteViews widgetView, int appWidgetId) {
        /**
         * Add onClick actions
         */
        for (WidgetAction action : WidgetAction.values()) {
            // Each action gets its own PendingIntent: the request code is the action's view id,
            // the extras carry the action name and widget id, and the data URI is the widget id so
            // the intents of different widgets stay distinct.
            Intent actionClick = new Intent(context, AppWidgetProviderMyAllegro.class);
            actionClick.setAction("pl.ixdavia.appwidget.CLICK_ACTION");
            actionClick.putExtra("EXTRA_ACTION_CLICK_TYPE", action.name());
            actionClick.putExtra("EXTRA_WIDGET_ID", appWidgetId);
            actionClick.setData(Uri.parse(String.valueOf(appWidgetId)));

            // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent with
            // these.
            PendingIntent actionClickPIntent = PendingIntent.getBroadcast(context, action.getViewId(), actionClick,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            widgetView.setOnClickPendingIntent(action.getViewId(), actionClickPIntent);
        }

        // Hides the progress bar and shows the refresh button, leaving the layout out of its
        // loading state.
        widgetView.setViewVisibility(R.id.appwidget_progress_bar, View.GONE);
        widgetView.setViewVisibility(R.id.appwidget_action_refresh, View.VISIBLE);
        // The refresh button sends an update broadcast with showLoading true; the widget id as
        // request code keeps one PendingIntent per widget.
        Intent intentUpdate = intentFactory.createUpdateIntent(context, AppWidgetProviderMyAllegro.class, true);
        intentUpdate.putExtra("EXTRA_WIDGET_ID", appWidgetId);
        widgetView.setOnClickPendingIntent(R.id.appwidget_action_refresh,
                PendingIntent.getBroadcast(context, appWidgetId, intentUpdate, PendingIntent.FLAG_UPDATE_CURRENT));
        // set onClick action for logo
        Intent mainActivity = new Intent(context, Allegro.class);
        // CLEAR_TOP brings an existing main screen forward by removing the activities above it in
        // its task.
        mainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        widgetView.setOnClickPendingIntent(R.id.logo,
                PendingIntent.getActivity(context, 0, mainActivity, PendingIntent.FLAG_UPDATE_CURRENT));
        return widgetView;
    }

    /**
     * Create widget views with login link (display only if user is not logged in).
     */
    public final RemoteViews createWidgetViewsWithLogin(Context context, int appWidgetId) {
        // Builds the full views through a new factory for the context, then, when no user is
        // logged in, makes the logged-out text open the login screen.
        RemoteViews widgetViews = new WidgetViewFactory(context).createWidgetViews(context, appWidgetId);
        if (!new AccountManager(context).isLoggedIn()) {
            Intent login = new Intent(context, LoginOverlayActivity.class);
            // Request code 0 and the same target make every widget share one login PendingIntent.
            PendingIntent act = PendingIntent.getActivity(context, 0, login, PendingIntent.FLAG_UPDATE_CURRENT);
            widgetViews.setOnClickPendingIntent(R.id.logged_out_view, act);
        }
        return widgetViews;
    }
}
