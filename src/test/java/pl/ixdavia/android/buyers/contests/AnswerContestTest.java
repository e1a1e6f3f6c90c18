/*
 * Reads the first active contest straight from the API replacement, then hosts
 * ContestDetailsFragment with a signed-in API and a callback that records each outcome in a text
 * log. Submitting runs in order: empty, then answered but with the agreement unticked, then
 * ticked. This should give two validation messages and then one "sent". A second send of the same
 * answer must end in an API or server error, since the server takes one answer per user.
 */
package pl.ixdavia.android.buyers.contests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cz.aukro.R;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.ActiveContestsResults;
import pl.ixdavia.api.model.Contest;
import pl.ixdavia.my.SignedInApp;
import stubs.server.ApiServer;

/**
 * Answering a contest: an empty answer or an unticked agreement is stopped on the form, a written
 * one is sent to the API replacement, which takes one answer per user.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerContestTest {

    private ApiServer server;
    /**
     * Each callback appends its text and ';', so the log shows both the order and the number of
     * outcomes.
     */
    private final StringBuilder events = new StringBuilder();

    @Before
    public void start() throws Exception {
        // Port 0 is passed here. This test reaches the server only through server.url() and the
        // server object, not through the app's address setting.
        server = ApiServer.start("127.0.0.1", 0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void answerIsCheckedThenSentOnce() throws Exception {
        Contest contest;
        // The contest is parsed from the server's JSON with Gson, so the fragment gets the same
        // data the API would return.
        try (InputStream in = new URL(server.url() + "/v1/allegro/contests?totalPrice=600&currency=CZK").openStream()) {
            contest = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    ActiveContestsResults.class).getContests().get(0);
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContestDetailsFragment fragment = new ContestDetailsFragment();
        // The API, contest, deal id and callback are all set before commitNow, which creates the
        // fragment's view at once.
        fragment.setApi(SignedInApp.signedIn(server, "jan.novak", "heslo123"));
        fragment.setContest(contest);
        fragment.setDealId("d1");
        fragment.setCallback(new ContestAnswerListener() {
            @Override public void onAnswerSubmitted() { events.append("sent;"); }
            @Override public void onValidationError(ContestValidationException e) { events.append(e.getMessage()).append(';'); }
            @Override public void onApiError(AllegroApiException e) { events.append("api error;"); }
            @Override public void onServerError(ServerException e) { events.append("server error;"); }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling lets any posted work finish before the question text is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Kolik dni ma tyden?",
                ((TextView) activity.findViewById(R.id.questionText)).getText().toString());

        // With nothing written, submit gives the empty-answer validation message.
        activity.findViewById(R.id.submitButton).performClick();
        assertEquals(activity.getString(R.string.emptyAnswerMessage) + ";", events.toString());

        ((EditText) activity.findViewById(R.id.answerEdit)).setText("7");
        // With an answer but no ticked agreement, the next message is agreementRequiredMessage,
        // appended after the first.
        activity.findViewById(R.id.submitButton).performClick();
        String stopped = activity.getString(R.string.emptyAnswerMessage) + ";"
                + activity.getString(R.string.agreementRequiredMessage) + ";";
        assertEquals(stopped, events.toString());

        // Each agreement view holds its checkbox at child 0 and its label at child 1.
        ContestAgreementView agreement = fragment.agreementViews.get(0);
        TextView label = (TextView) agreement.getChildAt(1);
        assertEquals("Souhlasim s pravidly souteze", label.getText().toString());
        // written in the contest style, which ContestStyles names by number
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                activity.getResources().getDisplayMetrics()), label.getTextSize(), 0.01f);
        ((CheckBox) agreement.getChildAt(0)).performClick();
        activity.findViewById(R.id.submitButton).performClick();
        // Three events means two validation messages plus the first send's outcome.
        awaitEvents(3);
        assertEquals(stopped + "sent;", events.toString());
        // After a successful send the fragment's animator is back on child 0.
        assertEquals(0, fragment.animator.getDisplayedChild());

        // The same answer sent again is refused by the server. Either error callback is accepted,
        // since the test pins down only that it is not "sent".
        activity.findViewById(R.id.submitButton).performClick();
        awaitEvents(4);
        assertTrue(events.toString(), events.toString().endsWith(";sent;api error;")
                || events.toString().endsWith(";sent;server error;"));
    }

    /**
     * Polls at most 200 rounds of 50 ms, about 10 s. split drops trailing empty strings, so
     * "a;b;sent;" splits into 3 and the length equals the event count.
     */
    private void awaitEvents(int count) throws InterruptedException {
        for (int i = 0; i < 200 && events.toString().split(";").length < count; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
