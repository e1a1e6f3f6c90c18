/*
 * Checks the search widget under Robolectric from its label to the screen that finally opens. The
 * widget is created through the shadow AppWidgetManager and its search label is compared with the
 * app's search string. A click on it must start AllegroSearchableActivity with the action
 * "SearchClick". Creating that activity with the same intent must in turn start SearchActivity.
 * Analytics is initialised first, with a listener that reports nobody signed in.
 */
package pl.ixdavia.appwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cz.aukro.R;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.TrackerConfig;
import pl.ixdavia.android.common.analytics.TrackerConfigBuilder;
import pl.ixdavia.android.common.analytics.TrackerType;
import pl.ixdavia.android.common.analytics.UserInfoListener;
import pl.ixdavia.search.SearchActivity;

@RunWith(RobolectricTestRunner.class)
public class AppWidgetProviderSearchTest {

    @Test
    public void theSearchWidgetShowsItsBoxAndATapOpensTheSearchScreen() {
        final Application app = RuntimeEnvironment.getApplication();
        AnalyticsManager.init(app, new TrackerConfig(new TrackerConfigBuilder()
                .setAnalyticsCode("code").setDeviceId("dev").setDeviceDensity("hdpi").setDeviceModel("m")
                .setSdkVersion("35").setPackageName("cz.aukro").setTablet(false).setTrackingEnabled(true)
                .setUserInfoListener(new UserInfoListener() {
                    @Override public boolean isLoggedIn() { return false; }
                    @Override public String getUserId() { return null; }
                })), new TrackerType[]{TrackerType.TUNE});
        // createWidget inflates the given layout for the provider class and returns the new widget
        // id, which getViewFor below uses to read the views back.
        final int widgetId = shadowOf(AppWidgetManager.getInstance(app))
                .createWidget(AppWidgetProviderSearch.class, R.layout.appwidget_search_layout);

        final View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId);
        // The label must equal the app's own search string, so the comparison follows whatever the
        // resources hold.
        assertEquals(app.getString(R.string.search),
                ((TextView) widget.findViewById(R.id.appwidget_action_search)).getText().toString());

        widget.findViewById(R.id.appwidget_action_search).performClick();
        // Runs whatever the click left queued on the main thread, so the started activity is
        // recorded before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        final Intent searchable = shadowOf(app).getNextStartedActivity();
        assertEquals(AllegroSearchableActivity.class.getName(), searchable.getComponent().getClassName());
        assertEquals("SearchClick", searchable.getAction());

        // Only create() is driven, so the forward to SearchActivity is expected to happen while
        // the activity is being created.
        final AllegroSearchableActivity activity = Robolectric.buildActivity(AllegroSearchableActivity.class, searchable)
                .create().get();
        final Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
    }
}
