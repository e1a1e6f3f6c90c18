/*
 * Checks the owed-comments screen with my.SignedInApp as the application. The server starts and a
 * client is signed in. The activity's first fragment is then polled until its list has a first
 * item. Clicking that row is expected to start the comment form, with the offer and the recipient
 * in its link query.
 */
package pl.ixdavia.my.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pl.ixdavia.api.model.WaitingComment;
import pl.ixdavia.my.SignedInApp;
import stubs.server.ApiServer;

/**
 * The comments the user still owes come from the API replacement; choosing one opens the comment
 * form for that offer and recipient.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class WaitingFeedbacksTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("127.0.0.1", 0);
        // Sign-in must come before the activity is built, since the screen takes its client from
        // the application's static field.
        SignedInApp.signIn(server, "jan.novak", "heslo123");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsTheOwedCommentAndOpensItsForm() throws Exception {
        WaitingFeedbacksActivity activity = Robolectric.buildActivity(WaitingFeedbacksActivity.class).setup().get();
        // Takes the first fragment the activity added; its list adapter is filled asynchronously.
        final ListFragment list = (ListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(SignedInApp.await(() -> list.getListAdapter().getItem(0) != null));
        ListAdapter adapter = list.getListAdapter();
        // Adapter items are WaitingComment models, so the title is read from the model, not from a
        // view.
        WaitingComment owed = (WaitingComment) adapter.getItem(0);
        assertEquals("Bezecke boty Adidas vel. 40", owed.getOfferTitle());

        ListView listView = list.getListView();
        // Clicks position 0 with id 0. The intent it starts is only recorded, and its data URI
        // must carry oid 5008 and recipientId 200 as query parameters.
        listView.performItemClick(listView, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GiveCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5008", next.getData().getQueryParameter("oid"));
        assertEquals("200", next.getData().getQueryParameter("recipientId"));
    }
}
