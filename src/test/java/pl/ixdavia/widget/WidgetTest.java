/*
 * Drives the account widget against an ApiServer started before each test and stopped after it.
 * configureForTheOffersOnSale signs in, creates the widget and completes its configuration screen.
 * Each later step pops the next started service with runNext and runs its onHandleIntent
 * synchronously, so the asserted order of WidgetService and DataLoaderService starts is part of
 * what is tested. The views are read back from the shadow AppWidgetManager.
 */
package pl.ixdavia.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cz.aukro.R;
import pl.ixdavia.Allegro;
import pl.ixdavia.my.SignedInApp;
import stubs.server.ApiServer;

/**
 * The older account widget: configured for the offers on sale, it loads them from the API
 * replacement into its offline store, shows the first, pages to the next and loads thumbnails.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("127.0.0.1", 0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aConfiguredWidgetShowsTheSellersOffersFromTheServer() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final AppWidgetManager manager = AppWidgetManager.getInstance(app);
        final int widgetId = configureForTheOffersOnSale(app);

        runNext(app, DataLoaderService.class);      // loads the offers from the server
        runNext(app, WidgetService.class);          // shows the first offer
        assertEquals("Notebook Lenovo ThinkPad T450", shown(manager, widgetId, R.id.title));

        runNext(app, DataLoaderService.class);      // loads the thumbnails
        runNext(app, WidgetService.class);
        // Only after the second loader and widget passes does the thumbnail hold a drawable.
        assertTrue(((ImageView) shadowOf(manager).getViewFor(widgetId).findViewById(R.id.thumbnail))
                .getDrawable() != null);

        shadowOf(manager).getViewFor(widgetId).findViewById(R.id.next).performClick();
        // Idling the main looper delivers what the click posted; that must start WidgetService, or
        // runNext finds no service to run.
        shadowOf(Looper.getMainLooper()).idle();
        runNext(app, WidgetService.class);
        assertEquals("Bezecke boty Adidas vel. 40", shown(manager, widgetId, R.id.title));
    }

    @Test
    public void aWidgetWhoseFirstLoadFailsShowsTheConnectionError() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final int widgetId = configureForTheOffersOnSale(app);

        // Stopped before the loader runs, so the first load fails and the widget shows the
        // NIOExcTitle string as its title.
        server.stop();
        runNext(app, DataLoaderService.class);      // the server can't be reached, nothing stored
        runNext(app, WidgetService.class);
        assertEquals(app.getString(R.string.NIOExcTitle),
                shown(AppWidgetManager.getInstance(app), widgetId, R.id.title));
    }

    /** Signs in as the seller, adds a widget for the offers on sale and runs it up to the loader. */
    private int configureForTheOffersOnSale(Application app) throws Exception {
        SignedInApp.signIn(server, "tech-shop", "obchod456");
        // The widget services read the static Allegro.apiClient, so it must hold the signed-in
        // client before they run.
        Allegro.apiClient = SignedInApp.client;
        final AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // The widget starts with the not-logged layout until the configuration and services
        // replace it.
        final int widgetId = shadowOf(manager).createWidget(Widget.class, R.layout.widget_not_logged);

        // The host opens the configuration screen that the provider's info names.
        final WidgetConfiguration configuration = Robolectric.buildActivity(WidgetConfiguration.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get();
        final Spinner type = configuration.findViewById(R.id.spnAuctionType);
        // Calls the spinner's listener directly with position 2, the offers on sale, rather than
        // selecting it through the adapter.
        type.getOnItemSelectedListener().onItemSelected(type, null, 2, 2);
        configuration.findViewById(R.id.addWidget).performClick();
        // The OK result and the finishing screen tell the host that the widget was configured.
        assertEquals(Activity.RESULT_OK, shadowOf(configuration).getResultCode());
        assertTrue(configuration.isFinishing());

        runNext(app, WidgetService.class);          // the listing icon
        runNext(app, WidgetService.class);          // loading: asks the loader
        return widgetId;
    }

    /**
     * Asserts the service class, builds it with create() only and calls onHandleIntent on the test
     * thread, skipping IntentService's worker, so its effects are in place on return; any type
     * other than WidgetService is cast to DataLoaderService.
     */
    private static void runNext(Application app, Class<? extends android.app.IntentService> type) {
        final Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        final android.app.IntentService service = Robolectric.buildService(type, intent).create().get();
        if (service instanceof WidgetService) {
            ((WidgetService) service).onHandleIntent(intent);
        } else {
            ((DataLoaderService) service).onHandleIntent(intent);
        }
    }

    /**
     * Reads the text of a TextView from the view that Robolectric built for the widget.
     */
    private static String shown(AppWidgetManager manager, int widgetId, int id) {
        final View view = shadowOf(manager).getViewFor(widgetId);
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
