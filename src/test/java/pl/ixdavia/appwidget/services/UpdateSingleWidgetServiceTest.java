/*
 * Checks that the single-offer widget pages through stored bargain offers and wraps around at the
 * end. The test fills the bargains table with two offers and sets the widget's category to
 * bargains. It then asks UpdateSingleWidgetService for the current offer, the next one and the
 * next again, reading the title the widget shows after each call. show builds a new service for
 * every call, so the position it moves from must be kept outside any single service instance.
 */
package pl.ixdavia.appwidget.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cz.aukro.R;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.TrackerConfig;
import pl.ixdavia.android.common.analytics.TrackerConfigBuilder;
import pl.ixdavia.android.common.analytics.TrackerType;
import pl.ixdavia.android.common.analytics.UserInfoListener;
import pl.ixdavia.android.common.base.LoginStateStore;
import pl.ixdavia.android.common.base.resources.ResourcesConfigHolder;
import pl.ixdavia.android.common.base.tile.OfferType;
import pl.ixdavia.android.common.base.tile.TileOffer;
import pl.ixdavia.android.common.base.tile.TileOfferStore;
import pl.ixdavia.android.common.base.tile.TileTable;
import pl.ixdavia.android.common.base.tile.UpdateMode;
import pl.ixdavia.appwidget.AppWidgetProviderMyAllegro;
import pl.ixdavia.appwidget.utils.WidgetAction;
import pl.ixdavia.appwidget.utils.WidgetSettings;
import pl.ixdavia.localization.CzechConfig;

@RunWith(RobolectricTestRunner.class)
public class UpdateSingleWidgetServiceTest {

    @Test
    public void theBargainsWidgetShowsTheStoredOffersOneByOne() {
        // Login state, the Czech resource config and analytics are set up before the widget
        // exists.
        final Application app = RuntimeEnvironment.getApplication();
        LoginStateStore.init(app);
        ResourcesConfigHolder.setConfig(new CzechConfig());
        AnalyticsManager.init(app, new TrackerConfig(new TrackerConfigBuilder()
                .setAnalyticsCode("code").setDeviceId("dev").setDeviceDensity("hdpi").setDeviceModel("m")
                .setSdkVersion("35").setPackageName("cz.aukro").setTablet(false).setTrackingEnabled(true)
                .setUserInfoListener(new UserInfoListener() {
                    @Override public boolean isLoggedIn() { return false; }
                    @Override public String getUserId() { return null; }
                })), new TrackerType[]{TrackerType.TUNE});
        final int widgetId = shadowOf(AppWidgetManager.getInstance(app))
                .createWidget(AppWidgetProviderMyAllegro.class, R.layout.appwidget_my_allegro_single_offer_layout);
        // Links the widget to the bargains list, whose table is filled below.
        new WidgetSettings(app).setCategory(widgetId, WidgetAction.CATEGORY_BARGAINS.name());
        // The wrap-around check below relies on the table holding exactly these two offers, in
        // this order.
        new TileOfferStore(app, TileTable.BARGAINS).saveOffers(Arrays.asList(
                new TileOffer("5001", "Red shoes", null, false, 0, true, 120, false, 0, OfferType.BARGAIN, 20),
                new TileOffer("5002", "Blue hat", null, false, 0, true, 80, false, 0, OfferType.BARGAIN, 10)),
                UpdateMode.REPLACE);

        // CURRENT shows the first offer; the two NEXT steps then go from index 0 to 1 and back to
        // 0, the second step wrapping around to the start.
        show(app, widgetId, NavigationAction.CURRENT);
        assertEquals("Red shoes", title(app, widgetId));
        show(app, widgetId, NavigationAction.NEXT);
        assertEquals("Blue hat", title(app, widgetId));
        show(app, widgetId, NavigationAction.NEXT);
        assertEquals("Red shoes", title(app, widgetId));
    }

    /**
     * Puts the widget id and the navigation step under the extra keys the service reads, then
     * handles the intent on the test thread.
     */
    private static void show(Application app, int widgetId, NavigationAction action) {
        final Intent intent = new Intent(app, UpdateSingleWidgetService.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                .putExtra("pl.ixdavia.appwidget.WIDGET_EXTRA_TRANSIT", action);
        final UpdateSingleWidgetService service = Robolectric.buildService(UpdateSingleWidgetService.class, intent)
                .create().get();
        // onHandleIntent is protected and this test shares the service's package, so it can be
        // called without reflection.
        service.onHandleIntent(intent);
    }

    private static String title(Application app, int widgetId) {
        final View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId);
        return ((TextView) widget.findViewById(R.id.offer_title)).getText().toString();
    }
}
