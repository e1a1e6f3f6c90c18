/*
 * Renders a widget that shows one offer at a time and moves forward or back through the list. A
 * request names the widget and a NavigationAction. The service loads the offers of the widget's
 * category and shows a signed-out panel when that category needs a user who is not signed in.
 * Otherwise it picks the offer to show with wrap-around, stores its id as the widget's current
 * offer and binds its text. The thumbnail is handed to ImageLoadService, which draws it later only
 * if that stored id is still current, and the views are pushed to the widget manager at the end.
 */
package pl.ixdavia.appwidget.services;

import android.app.IntentService;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import cz.aukro.R;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.common.base.tile.TileOffer;
import pl.ixdavia.android.common.base.tile.TileOfferStore;
import pl.ixdavia.android.common.base.tile.TileTable;
import pl.ixdavia.appwidget.utils.IntentFactory;
import pl.ixdavia.appwidget.utils.WidgetAction;
import pl.ixdavia.appwidget.utils.WidgetSettings;
import pl.ixdavia.appwidget.utils.WidgetViewBuilder;
import pl.ixdavia.appwidget.utils.WidgetViewFactory;
import pl.ixdavia.auth.AccountManager;

public class UpdateSingleWidgetService extends IntentService {

    private static final String TAG = UpdateSingleWidgetService.class.getSimpleName();

    private WidgetViewBuilder viewBinder;
    private IntentFactory pagerState = new IntentFactory();
    /**
     * Replaced on each request and read by hasOffers and getFirstOffer, so those helpers only make
     * sense after the load in onHandleIntent.
     */
    private List<TileOffer> offers = new ArrayList<TileOffer>();

    public UpdateSingleWidgetService() {
        super(TAG);
    }

    @Override public void onCreate() {
        super.onCreate();
        viewBinder = new WidgetViewBuilder(this);
    }

    @Override protected void onHandleIntent(final Intent intent) {
        boolean intentHasExtras = false;
        boolean widgetIdExist = false;
        boolean extraTransitExist = false;

        final Bundle extras = intent.getExtras();
        if (extras != null && !extras.isEmpty()) {
            intentHasExtras = true;
            widgetIdExist = extras.containsKey(AppWidgetManager.EXTRA_APPWIDGET_ID);
            extraTransitExist = extras.containsKey("pl.ixdavia.appwidget.WIDGET_EXTRA_TRANSIT");
        }

        // Requests without both the widget id and the direction extra leave the widget untouched.
        if (intentHasExtras && widgetIdExist && extraTransitExist) {
            final AccountManager auth = new AccountManager(getApplicationContext());
            final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            final NavigationAction requestedAnimation = (NavigationAction) intent.getSerializableExtra("pl.ixdavia.appwidget.WIDGET_EXTRA_TRANSIT");

            final WidgetSettings widgetPrefs = new WidgetSettings(this);
            final String category = widgetPrefs.getCategory(appWidgetId);

            final TileTable offerCategory = WidgetViewBuilder.toOfferCategory(category);
            final TileOfferStore offerStore = new TileOfferStore(this, offerCategory);
            offers = offerStore.getOffers();

            TileOffer currentOffer = null;
            // For example, a signed-out user on the bargains category still gets offers, while any
            // other category shows the signed-out panel.
            boolean logged = auth.isLoggedIn();
            // Every category except bargains needs a signed-in user
            boolean loggedRequired = !(logged || category.equals(WidgetAction.CATEGORY_BARGAINS.name()));

            final WidgetViewFactory viewFactory = new WidgetViewFactory(this);
            final RemoteViews widgetViews = viewFactory.createWidgetViews(this, appWidgetId);
            if (loggedRequired) {
                setupNotLoggedView(widgetViews);
            } else {
                // The show-all action is restored here because the signed-out view hides it and
                // applyViewState does not touch it.
                widgetViews.setViewVisibility(R.id.appwidget_action_show_all, View.VISIBLE);

                if (hasOffers()==true) {
                    final WidgetSettings ws = new WidgetSettings(this);
                    // If the stored id matches no loaded offer, the first offer is shown instead.
                    currentOffer = WidgetViewBuilder.findOfferById(ws.getCurrentOffer(appWidgetId), offers);

                    if (currentOffer != null) {
                        // CURRENT has no case and leaves the stored offer in place.
                        switch (requestedAnimation) {
                            case NEXT:
                                final int currentPos = offers.indexOf(currentOffer);
                                final int nextPos = currentPos + 1;

                                // Wraps forward: with 5 offers and the current one at index 4,
                                // nextPos is 5, equal to the size, so index 0 is shown.
                                if (nextPos == offers.size()) {
                                    currentOffer = getFirstOffer();
                                } else {
                                    currentOffer = offers.get(nextPos);
                                }
                                break;
                            case PREV:
                                final int prevPos = offers.indexOf(currentOffer) - 1;

                                // Wraps back: at index 0 prevPos is -1, so the last offer, at
                                // index size-1, is shown.
                                if (prevPos < 0) {
                                    currentOffer = offers.get(offers.size() - 1);
                                } else {
                                    currentOffer = offers.get(prevPos);
                                }
                                break;
                        }
                    } else {
                        currentOffer = getFirstOffer();
                    }
                    // Saved before the image load starts, so ImageLoadService can compare against
                    // it and drop a stale thumbnail.
                    ws.setCurrentOffer(appWidgetId, currentOffer.getId());


                    final Context context = getApplicationContext();
                    final String imagePath = currentOffer.getImageUrl();
                    applyViewState(widgetViews, false);
                    viewBinder.populateOfferViews(widgetViews, currentOffer, false);
                    // No image load is started for an offer with an empty or null URL.
                    if (!TextUtils.isEmpty(imagePath)) {
                        final Intent imageLoadIntent = new Intent(context, ImageLoadService.class);
                        imageLoadIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                        imageLoadIntent.putExtra("pl.ixdavia.appwidget.WIDGET_EXTRA_IMAGE_PATH", imagePath);
                        context.startService(imageLoadIntent);
                    }

                } else {
                        // No offers: the empty view is shown, and the offer and both arrows are
                        // hidden.
                        applyViewState(widgetViews, true);
                }
            }
            final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
            appWidgetManager.updateAppWidget(appWidgetId, widgetViews);
        }
    }

    /**
     * Shows only the signed-out panel, hiding the offer, the empty view and all three action
     * buttons.
     */
    private void setupNotLoggedView(RemoteViews widgetViews) {
        widgetViews.setViewVisibility(R.id.appwidget_offer, View.GONE);
        widgetViews.setViewVisibility(R.id.empty_view, View.GONE);
        widgetViews.setViewVisibility(R.id.logged_out_view, View.VISIBLE);
        widgetViews.setViewVisibility(R.id.appwidget_action_show_all, View.GONE);
        widgetViews.setViewVisibility(R.id.appwidget_action_prev, View.GONE);
        widgetViews.setViewVisibility(R.id.appwidget_action_next, View.GONE);
    }

    /**
     * Switches between the offer and empty layouts and always hides the signed-out panel, leaving
     * the show-all action as the caller set it.
     */
    private static void applyViewState(RemoteViews widgetViews, final boolean isEmpty) {
        widgetViews.setViewVisibility(R.id.appwidget_offer, isEmpty ? View.GONE : View.VISIBLE);
        widgetViews.setViewVisibility(R.id.empty_view, isEmpty ? View.VISIBLE : View.GONE);
        widgetViews.setViewVisibility(R.id.logged_out_view, View.GONE);
        widgetViews.setViewVisibility(R.id.appwidget_action_prev, isEmpty ? View.GONE : View.VISIBLE);
        widgetViews.setViewVisibility(R.id.appwidget_action_next, isEmpty ? View.GONE : View.VISIBLE);
    }

    private boolean hasOffers() {
        return !offers.isEmpty();
    }

    private TileOffer getFirstOffer() {
        return hasOffers() ? offers.get(0) : null;
    }
}
