/*
 * Runs an outbid push from broadcast to notification tap, under an application that supplies the
 * API config and SSL socket factory. After storing a registration id and a signed-in buyer, the
 * test sends a RECEIVE broadcast and idles the main looper so the receiver runs. It then takes the
 * service intent that was started and runs it through onHandleIntent directly. The notification
 * posted under id 1 must carry the push title, and firing its content intent must open the offer
 * screen at the URI Navigator builds from the resource id.
 */
package pl.ixdavia.gcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cz.aukro.R;
import pl.ixdavia.android.common.base.LoginStateStore;
import pl.ixdavia.android.common.base.api.ApiConfig;
import pl.ixdavia.android.common.base.api.ApiConfigBuilder;
import pl.ixdavia.android.common.base.api.ApiConfigProvider;
import pl.ixdavia.android.common.base.api.SslSocketFactoryProvider;
import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.android.common.base.module.model.SignInSession;
import pl.ixdavia.offer.OfferActivity;
import pl.ixdavia.util.Navigator;

@RunWith(RobolectricTestRunner.class)
@Config(application = GcmIntentServiceTest.PushApplication.class)
public class GcmIntentServiceTest {

    /** The API settings that the application gives the registrar's client. */
    public static final class PushApplication extends Application implements ApiConfigProvider, SslSocketFactoryProvider {
        @Override
        public ApiConfig getApiConfig() {
            // The primary and secondary API URLs both come from the same resource.
            return new ApiConfigBuilder().setApiUrl(getString(R.string.apiUrl)).setSecondaryApiUrl(getString(R.string.apiUrl))
                    .setClientId("client").setPassword("").setAccessToken("").setRefreshToken("")
                    .setDeviceId(getPackageName()).setOauthClientId("client").setOauthSecret("00").setLanguage("cs").build();
        }

        @Override
        public javax.net.ssl.SSLSocketFactory getSslSocketFactory() {
            // The JVM's default SSL socket factory.
            return (javax.net.ssl.SSLSocketFactory) javax.net.ssl.SSLSocketFactory.getDefault();
        }
    }

    /** The device is registered for pushes and "buyer" is signed in, as a push needs. */
    static void signInBuyer(final Application app) {
        // The registration id is stored before the login state is saved.
        new GcmPreferences(app).setRegId("registration");
        LoginStateStore.init(app);
        final SignInSession state = new SignInSession();
        state.setLogin("buyer");
        state.setLoginState(LoginState.LOGGED_IN);
        LoginStateStore.getInstance().saveLoginState(state);
    }

    @Test
    public void anOutbidPushShowsItsNotificationAndTappingItOpensTheOffer() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        signInBuyer(app);

        // The category is the app's package, and the null second argument means receivers need no
        // permission.
        app.sendOrderedBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .addCategory(app.getPackageName())
                .putExtra("action", "outbid")
                .putExtra("title", "You were outbid")
                .putExtra("message", "Red shoes: 120")
                .putExtra("resourceId", "123"), null);
        // Runs the queued broadcast so the receiver can start the service recorded on the next
        // line.
        shadowOf(Looper.getMainLooper()).idle();
        final Intent work = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), work.getComponent().getClassName());

        // Only create() runs; the work happens in the direct onHandleIntent call, on the test
        // thread.
        final GcmIntentService service = Robolectric.buildService(GcmIntentService.class, work).create().get();
        service.onHandleIntent(work);

        final Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1);
        assertEquals("You were outbid", shadowOf(notification).getContentTitle());

        // Firing the PendingIntent and idling records the activity it starts.
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        final Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(OfferActivity.class.getName(), opened.getComponent().getClassName());
        // The resource id "123" from the push must become the offer URI that Navigator builds for
        // it.
        assertEquals(Navigator.getOfferUri("123"), opened.getData());
    }
}
