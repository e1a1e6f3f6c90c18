/*
 * Runs the whole comment flow against the server that AppSession starts and signs in to. The
 * comment form is opened by deep link for offer 5008 and recipient 200. It is filled once its
 * recipient and rating rows have loaded, then submitted. Afterwards the given-comments list is
 * opened and searched for the comment text. Each step waits through SignedInApp.await, because the
 * loads and the submit are asynchronous.
 */
package pl.ixdavia.my.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cz.aukro.R;
import pl.ixdavia.api.model.CommentReceiverType;
import pl.ixdavia.login.AppSession;
import pl.ixdavia.my.SignedInApp;
import stubs.server.ApiServer;

/**
 * Giving a comment: the form loads the seller and the rating areas from the API replacement, the
 * comment goes to it, and my given comments then list it.
 */
@RunWith(RobolectricTestRunner.class)
public class GiveCommentTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = AppSession.startServer();
        AppSession.signIn();
    }

    @After
    public void stop() {
        AppSession.stop(server);
    }

    @Test
    public void theGivenCommentIsListedAmongMyGivenComments() throws Exception {
        // The recipient type is passed as SELLER's API value, not as its enum name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiveCommentActivity.class)
                .setData(Uri.parse("pl.ixdavia://giveComment?oid=5008&commentReceiverType="
                        + CommentReceiverType.SELLER.getApiValue() + "&recipientId=200"));
        final GiveCommentActivity give = Robolectric.buildActivity(GiveCommentActivity.class, intent).setup().get();
        final ViewGroup areas = (ViewGroup) give.findViewById(R.id.ratingLayout);
        // Waits for more than one child in the rating layout, since the rows are added after
        // loading. It also waits for the recipient name to begin with tech-shop, which shows the
        // seller's details arrived.
        assertTrue(SignedInApp.await(() -> areas.getChildCount() > 1
                && ((TextView) give.findViewById(R.id.recipientName)).getText().toString().startsWith("tech-shop")));

        ((RadioButton) give.findViewById(R.id.positive)).setChecked(true);
        ((EditText) give.findViewById(R.id.commentText)).setText("Boty prisly druhy den");
        // Starts at index 1, so the layout's first child is left alone. Each later child is read
        // as a group whose second view is a RatingBar, and every bar gets five stars.
        for (int i = 1; i < areas.getChildCount(); i++) {
            ((RatingBar) ((ViewGroup) areas.getChildAt(i)).getChildAt(1)).setRating(5);
        }
        give.findViewById(R.id.add).performClick();
        // The form finishes itself after the comment is posted, so waiting on isFinishing covers
        // the network round trip. The result code must then be RESULT_OK.
        assertTrue(SignedInApp.await(give::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(give).getResultCode());

        Intent mine = new Intent(RuntimeEnvironment.getApplication(), MyCommentsActivity.class)
                .setData(Uri.parse("pl.ixdavia://showComments?commentSource=GIVEN"));
        final MyCommentsActivity list = Robolectric.buildActivity(MyCommentsActivity.class, mine).setup().get();
        // The dumped view tree is the failure message, so a failing run shows what the list did
        // display.
        assertTrue(AppSession.dump(list.getWindow().getDecorView()), SignedInApp.await(
                () -> AppSession.shows(list.getWindow().getDecorView(), "Boty prisly druhy den")));
    }
}
