/*
 * Drives the account widgets through a refresh set off by a push, and checks how the download
 * service handles starts that overlap. The system never starts these services here. Instead the
 * test reads each started intent from the application shadow, builds the service with Robolectric
 * and calls its onHandleIntent by reflection, so every step runs in the order the test writes it.
 * The first test follows the chain from push broadcast to offer download, single-offer paging,
 * list rows and thumbnail loading. The second checks that a wake lock is released and which start
 * id the service stops with.
 */
package pl.ixdavia.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import cz.aukro.R;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.TrackerConfig;
import pl.ixdavia.android.common.analytics.TrackerConfigBuilder;
import pl.ixdavia.android.common.analytics.TrackerType;
import pl.ixdavia.android.common.analytics.UserInfoListener;
import pl.ixdavia.android.common.base.LoginStateStore;
import pl.ixdavia.android.common.base.resources.ResourcesConfigHolder;
import pl.ixdavia.appwidget.services.AppWidgetServerDataService;
import pl.ixdavia.appwidget.services.AppWidgetService;
import pl.ixdavia.appwidget.services.ImageLoadService;
import pl.ixdavia.appwidget.services.UpdateSingleWidgetService;
import pl.ixdavia.appwidget.utils.WakefullAppWidgetReceiver;
import pl.ixdavia.appwidget.utils.WidgetAction;
import pl.ixdavia.appwidget.utils.WidgetSettings;
import pl.ixdavia.gcm.notification.DefaultNotification;
import pl.ixdavia.localization.CzechConfig;
import pl.ixdavia.my.SignedInApp;
import stubs.server.ApiServer;

/**
 * A push message makes the account widgets download the offers from the API replacement and
 * redraw with them: the single-offer widget shows the first bargain with its thumbnail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class MyAllegroWidgetTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        // A fresh server is started for each test and stopped in stop(); signIn talks to it, so it
        // must already be up.
        server = ApiServer.start("127.0.0.1", 0);
        SignedInApp.signIn(server, "jan.novak", "heslo123");
        final Application app = RuntimeEnvironment.getApplication();
        // Login state, the Czech resource config and analytics are all set up before any widget is
        // created.
        LoginStateStore.init(app);
        ResourcesConfigHolder.setConfig(new CzechConfig());
        AnalyticsManager.init(app, new TrackerConfig(new TrackerConfigBuilder()
                .setAnalyticsCode("code").setDeviceId("dev").setDeviceDensity("hdpi").setDeviceModel("m")
                .setSdkVersion("35").setPackageName("cz.aukro").setTablet(false).setTrackingEnabled(true)
                .setUserInfoListener(new UserInfoListener() {
                    @Override public boolean isLoggedIn() { return false; }
                    @Override public String getUserId() { return null; }
                })), new TrackerType[]{TrackerType.TUNE});
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aPushRefreshesTheWidgetsWithOffersFromTheServer() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final AppWidgetManager manager = AppWidgetManager.getInstance(app);
        final int single = shadowOf(manager).createWidget(AppWidgetProviderMyAllegro.class,
                R.layout.appwidget_my_allegro_single_offer_layout);
        final int multiple = shadowOf(manager).createWidget(AppWidgetProviderMyAllegroMultipleOffers.class,
                R.layout.appwidget_my_allegro_multiple_offers_layout);
        new WidgetSettings(app).setCategory(single, WidgetAction.CATEGORY_BARGAINS.name());
        new WidgetSettings(app).setCategory(multiple, WidgetAction.CATEGORY_BARGAINS.name());
        // Creating the widgets may already have started services; clearing them makes the next
        // recorded start the one caused by the push.
        shadowOf(app).clearStartedServices();

        final Bundle push = new Bundle();
        push.putString("title", "News");
        push.putString("message", "New bargains");
        // What the push dispatcher sends for a message that it has shown.
        app.sendBroadcast(new Intent("pl.ixdavia.gcm.GcmMessageHandler.ACTION_GCM_MESSAGE")
                .putExtra("pl.ixdavia.gcm.GcmMessageHandler.KEY_GCM_MESSAGE", new DefaultNotification(push)),
                "cz.aukro.gcm.RECEIVE_GCM_MESSAGE");
        // Delivers the broadcast to its receivers so that the download service's start is
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        final Intent download = shadowOf(app).getNextStartedService();
        assertEquals(AppWidgetServerDataService.class.getName(), download.getComponent().getClassName());

        // The download runs synchronously on the test thread; idling afterwards lets the refresh
        // broadcast reach the providers.
        run(AppWidgetServerDataService.class, download);
        shadowOf(Looper.getMainLooper()).idle();

        // The providers redraw on the refresh broadcast; only the single-offer one pages offers.
        final Intent page = shadowOf(app).getNextStartedService();
        assertEquals(UpdateSingleWidgetService.class.getName(), page.getComponent().getClassName());
        // The default of -1 makes a missing widget id fail the comparison instead of matching by
        // chance.
        assertEquals(single, page.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        run(UpdateSingleWidgetService.class, page);
        assertEquals("Mobilni telefon Nokia 3310 modry",
                ((TextView) shadowOf(manager).getViewFor(single).findViewById(R.id.offer_title)).getText().toString());
        // The multiple-offer widget's list rows come from its list service.
        final Intent list = new Intent(app, AppWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, multiple);
        // The factory is taken straight from the built service rather than through a bound
        // adapter, so onDataSetChanged has to be called by hand before any row is read.
        final RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(AppWidgetService.class, list)
                .create().get().onGetViewFactory(list);
        rows.onDataSetChanged();
        final RemoteViews[] first = new RemoteViews[1];
        // getViewAt is called on a worker thread; the one-element array carries the row out of the
        // lambda, which may only capture effectively final locals.
        onWorker(() -> first[0] = rows.getViewAt(0));
        // apply inflates the row against a throwaway FrameLayout parent so that its title can be
        // read.
        assertEquals("Mobilni telefon Nokia 3310 modry", ((TextView) first[0].apply(app, new FrameLayout(app))
                .findViewById(R.id.offer_title)).getText().toString());

        // After the page and the list rows, the next recorded start is expected to be the
        // thumbnail load, whose result is checked on the single-offer widget.
        final Intent thumbnail = shadowOf(app).getNextStartedService();
        assertEquals(ImageLoadService.class.getName(), thumbnail.getComponent().getClassName());
        // The service's worker thread: the thumbnail download may not run on the main thread.
        final ImageLoadService images = Robolectric.buildService(ImageLoadService.class, thumbnail).create().get();
        onWorker(() -> handle(images, thumbnail));
        final ImageView image = (ImageView) shadowOf(manager).getViewFor(single).findViewById(R.id.offer_thumbnail);
        // A drawable being present means the loaded image reached the single widget's views.
        assertTrue(image.getDrawable() != null);
    }

    @Test
    public void aPushDuringARunningDownloadIsHandedBackAndTheServiceStopsAfterIt() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // The intent goes through the wakeful receiver, so the recorded start comes with a wake
        // lock, as a real start would.
        WakefullAppWidgetReceiver.startWakefulService(app, AppWidgetServerDataService.createDownloadIntent(app));
        final Intent first = shadowOf(app).getNextStartedService();
        final AppWidgetServerDataService service = Robolectric.buildService(AppWidgetServerDataService.class, first)
                .create().get();
        // A running download is simulated by setting the private flag directly, instead of
        // blocking inside onHandleIntent.
        final Field downloading = AppWidgetServerDataService.class.getDeclaredField("downloading");
        downloading.setAccessible(true);
        downloading.setBoolean(service, true); // the first download is running

        WakefullAppWidgetReceiver.startWakefulService(app, AppWidgetServerDataService.createDownloadIntent(app));
        // This is the lock taken for the second start; the assertion below expects the service to
        // release it straight away while the first download is still running.
        final PowerManager.WakeLock secondLock = ShadowPowerManager.getLatestWakeLock();
        // Start id 2 stands for the second request; no flags are passed.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
        assertFalse(secondLock.isHeld());

        handle(service, first); // the first download ends
        // The service is expected to call stopSelf with the last start id it received, 2, so the
        // stop matches the most recent start.
        assertEquals(2, shadowOf(service).getStopSelfId());
    }

    /**
     * A Runnable that may throw checked exceptions, so that reflective and blocking calls can be
     * passed to onWorker.
     */
    private interface Work {
        void run() throws Exception;
    }

    /**
     * Runs the work on a new thread and waits for it with join, so the calls happen off the main
     * thread while the test stays sequential. An Exception thrown there is kept in the one-element
     * array and rethrown on the test thread after join. An Error is not caught.
     */
    private static void onWorker(Work work) throws Exception {
        final Exception[] failure = new Exception[1];
        final Thread worker = new Thread(() -> {
            try {
                work.run();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        worker.start();
        worker.join();
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /**
     * Builds and creates a service of the given type, then handles the intent through it on the
     * caller's thread.
     */
    private static <T extends IntentService> void run(Class<T> type, Intent intent) throws Exception {
        handle(Robolectric.buildService(type, intent).create().get(), intent);
    }

    private static void handle(IntentService service, Intent intent) throws Exception {
        // getDeclaredMethod only looks at the service's own class, so each service passed here
        // must declare onHandleIntent itself. setAccessible is needed because IntentService
        // declares the method protected. Anything thrown inside arrives wrapped in
        // InvocationTargetException.
        final Method handle = service.getClass().getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, intent);
    }
}
