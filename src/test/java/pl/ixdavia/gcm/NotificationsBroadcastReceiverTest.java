/*
 * Feeds push intents straight into the push service and reads back what it posts through the
 * shadow notification manager, checking how same-kind pushes stack, how a dismissal resets the
 * stack and where a tap leads. A buyer is signed in before each test and the process-wide login
 * store is cleared after it, so no session leaks into the next test. Each push builds a new
 * service, so the stacking the assertions expect spans separate service instances.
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cz.aukro.R;
import pl.ixdavia.android.common.base.LoginStateStore;
import pl.ixdavia.offer.OfferActivity;

/**
 * Pushes of one kind stack in one notification; dismissing it starts the next one afresh, and
 * opening a stacked one opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GcmIntentServiceTest.PushApplication.class)
public class NotificationsBroadcastReceiverTest {

    @Before
    public void signIn() {
        GcmIntentServiceTest.signInBuyer(RuntimeEnvironment.getApplication());
    }

    @After
    public void signOut() {
        LoginStateStore.getInstance().clearLoginState();
    }

    @Test
    public void dismissingAStackEndsItAndOpeningItOpensItsScreen() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();

        push(app, "Red shoes: 120", "123");
        Notification shown = push(app, "Blue hat: 80", "124");
        // The second outbid push replaces the first under the same id, and its title becomes the
        // stacked title from resources instead of the pushed one.
        assertEquals(app.getString(R.string.outbidStackedTitle), shadowOf(shown).getContentTitle());

        // Sending the delete intent only queues the broadcast; idling the main looper delivers it
        // before the next push.
        shown.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        shown = push(app, "Green bag: 50", "125");
        // A push after the dismissal shows its own title again, so the stack started over.
        assertEquals("You were outbid", shadowOf(shown).getContentTitle());

        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        final Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(OfferActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void eachShownNotificationOpensItsOwnOffer() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();

        // The last argument is the id push reads back: the outbid notice is expected under 1 and
        // the win notice under 2, so neither replaces the other.
        final Notification outbid = push(app, "outbid", "Red shoes: 120", "123", 1);
        push(app, "win", "Blue hat: 80", "124", 2);

        outbid.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The first notice must still open offer 123 even though offer 124 was pushed after it.
        assertEquals(pl.ixdavia.util.Navigator.getOfferUri("123"), shadowOf(app).getNextStartedActivity().getData());
    }

    private static Notification push(Application app, String message, String offer) {
        return push(app, "outbid", message, offer, 1);
    }

    private static Notification push(Application app, String action, String message, String offer, int type) {
        final Intent work = new Intent(app, GcmIntentService.class)
                .putExtra("message_type", "gcm")
                .putExtra("action", action)
                .putExtra("title", "You were outbid")
                .putExtra("message", message)
                .putExtra("resourceId", offer);
        // create() runs the service's onCreate; onHandleIntent is then called directly, so the
        // message is handled on the test thread before push reads the notification.
        final GcmIntentService service = Robolectric.buildService(GcmIntentService.class, work).create().get();
        service.onHandleIntent(work);
        // Returns the notification last posted under that id, or null if none was posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(type);
    }
}
