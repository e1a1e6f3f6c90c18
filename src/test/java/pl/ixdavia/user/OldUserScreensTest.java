/*
 * Runs the older seller screens under OldScreensApp against a local API server, signed in as
 * "jan.novak" for each test. Screens are built from custom-scheme URIs plus an optional
 * serializable extra. Expected values are read from the same server through raw GET calls, so the
 * tests compare the screens with the server's own data instead of fixed copies. List tests wait
 * for asynchronous loads with SignedInApp.await. Rotation tests use recreate or
 * onConfigurationChanged to check that fragments and typed text survive.
 */
package pl.ixdavia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import cz.aukro.R;

import pl.ixdavia.android.buyers.offers.model.OfferItem;
import pl.ixdavia.api.model.Comment;
import pl.ixdavia.api.model.Offer;
import pl.ixdavia.comm.webapi.CompanyData;
import pl.ixdavia.comm.webapi.Seller;
import pl.ixdavia.comm.webapi.SellerDetails;
import pl.ixdavia.comm.webapi.UserData;
import pl.ixdavia.my.SignedInApp;
import pl.ixdavia.offer.OfferActivity;
import stubs.server.ApiServer;

/** The older seller screens: a user's offers, their comments, company data, a message, and the panels. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OldScreensApp.class)
public class OldUserScreensTest {

    /**
     * One server per test, bound in start and stopped in stop.
     */
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("127.0.0.1", 0);
        // The user name signed in here is the sender that the message tests expect.
        SignedInApp.signIn(server, "jan.novak", "heslo123");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Sets the data URI and adds the extra only when its name is non-null. Screens without an
     * extra pass null for both arguments.
     */
    private static <T extends Activity> T open(Class<T> type, String uri, String extra, java.io.Serializable value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).setData(Uri.parse(uri));
        if (extra != null) {
            intent.putExtra(extra, value);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Sends a GET to the server with no body and parses the reply as a JSON object. Callers get
     * expected values from it.
     */
    private JsonObject get(String path) throws Exception {
        return JsonParser.parseString(pl.ixdavia.payment.SignedInApp.call(server.url(), "GET", path, null)).getAsJsonObject();
    }

    @Test
    public void aUsersOffersAreListed() throws Exception {
        Activity activity = open(UserOffersActivity.class, "pl.ixdavia://showUserOffer?userId=200", null, null);
        final ListView list = (ListView) activity.findViewById(R.id.oldList);
        assertTrue(SignedInApp.await(() -> list.getAdapter().getCount() > 0));
        // The seller with id 200 has five active offers on the server.
        assertEquals(5, list.getAdapter().getCount()); // all of the seller's active offers
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows hold offer names, not ids. Each name is mapped back to an id through idOf, and
            // that offer's seller id must be "200".
            String name = (String) list.getAdapter().getItem(i);
            assertEquals("200", get("/v1/allegro/offers/" + idOf(name)).getAsJsonObject("seller").get("id").getAsString());
        }
        assertEquals(idOf((String) list.getAdapter().getItem(0)), openFirstRow(activity, list));
    }

    /**
     * Taps the list's first row: the offer screen starts with the offer as its intent handler reads
     * it from a list (the offer item beside the viewOffer address); the offer's id.
     */
    private static String openFirstRow(Activity activity, ListView list) {
        // Clicks position 0 with a null view and id 0. The started OfferActivity must use the
        // viewOffer authority and carry an OfferItem under "showOfferData".
        list.performItemClick(null, 0, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfferActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("viewOffer", opened.getData().getAuthority());
        return ((OfferItem) opened.getSerializableExtra("showOfferData")).getId();
    }

    /**
     * Tries ids 5001 to 5019 in order and returns the first whose name matches, so a duplicate
     * name resolves to its lowest id. An IOException ends the scan, and no match fails the test
     * with the name as the message.
     */
    private String idOf(String name) throws Exception {
        for (int id = 5001; id < 5020; id++) {
            try {
                if (get("/v1/allegro/offers/" + id).get("name").getAsString().equals(name)) {
                    return String.valueOf(id);
                }
            } catch (java.io.IOException notThere) {
                break;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void aSellersReceivedCommentsAreListed() throws Exception {
        // Seller built from JSON with id 200 and name tech-shop. The header must show the name.
        Seller seller = new Gson().fromJson("{\"id\":\"200\",\"name\":\"tech-shop\"}", Seller.class);
        Activity activity = open(UserCommentsActivity.class, "pl.ixdavia://userComments", "seller", seller);
        assertEquals("tech-shop", ((TextView) activity.findViewById(R.id.oldCommentsHeader)).getText().toString());
        final ListView list = (ListView) activity.findViewById(R.id.oldCommentsList);
        // The wait passes only once row 0 is a Comment, not merely once the list has rows.
        assertTrue(SignedInApp.await(() -> list.getAdapter().getCount() > 0
                && list.getAdapter().getItem(0) instanceof Comment));
        // The first received comment from the server (type=1) must match row 0's description.
        String first = get("/v1/allegro/users/200/comments/received?type=1").getAsJsonArray("comments")
                .get(0).getAsJsonObject().get("description").getAsString();
        assertEquals(first, ((Comment) list.getAdapter().getItem(0)).getDescription());
    }

    @Test
    public void aSellersCommentsStayOnceAfterARotation() {
        Seller seller = new Gson().fromJson("{\"id\":\"200\",\"name\":\"tech-shop\"}", Seller.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCommentsActivity.class)
                .setData(Uri.parse("pl.ixdavia://userComments")).putExtra("seller", seller);
        // setup followed by recreate acts like a rotation. The container must hold one fragment
        // and the header must still show the seller.
        Activity activity = Robolectric.buildActivity(UserCommentsActivity.class, intent).setup().recreate().get();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildCount());
        assertEquals("tech-shop", ((TextView) activity.findViewById(R.id.oldCommentsHeader)).getText().toString());
    }

    @Test
    public void companyDataShowsNameAndAddress() throws Exception {
        // Company data is taken from the seller of offer 5001, so the title and details match what
        // the server returns for that seller.
        CompanyData company = new Gson().fromJson(get("/v1/allegro/offers/5001").getAsJsonObject("seller")
                .getAsJsonObject("company"), CompanyData.class);
        Activity activity = open(CompanyDataActivity.class, "pl.ixdavia://showCompanyData", "companyData", company);
        assertEquals("tech-shop", ((TextView) activity.findViewById(R.id.oldDetailsTitle)).getText().toString());
        assertEquals("Praha", ((TextView) activity.findViewById(R.id.oldDetails)).getText().toString());
    }

    @Test
    public void aMessageReachesTheSeller() throws Exception {
        final Activity activity = open(SendMessageActivity.class, "pl.ixdavia://sendMessage?oid=5001", null, null);
        ((EditText) activity.findViewById(R.id.oldMessageText)).setText("Is it still blue?");
        activity.findViewById(R.id.oldMessageSend).performClick();
        // The screen finishes once the message is sent. The first stored message must go from the
        // signed-in user to tech-shop, the seller of offer 5001.
        assertTrue(SignedInApp.await(activity::isFinishing));
        JsonObject message = server.market().messages().get(0);
        assertEquals("jan.novak", message.get("from").getAsString());
        assertEquals("tech-shop", message.get("to").getAsString());
        assertEquals("Is it still blue?", message.get("text").getAsString());
    }

    @Test
    public void aMessageBeingWrittenIsSentAfterARotation() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendMessageActivity.class)
                .setData(Uri.parse("pl.ixdavia://sendMessage?oid=5001"));
        // Text typed before recreate must survive into the new instance, because the send after
        // rotation uses it unchanged.
        ActivityController<SendMessageActivity> controller = Robolectric.buildActivity(SendMessageActivity.class, intent).setup();
        ((EditText) controller.get().findViewById(R.id.oldMessageText)).setText("Is it still blue?");
        final Activity activity = controller.recreate().get();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildCount());
        activity.findViewById(R.id.oldMessageSend).performClick();
        assertTrue(SignedInApp.await(activity::isFinishing));
        JsonObject message = server.market().messages().get(0);
        assertEquals("tech-shop", message.get("to").getAsString());
        assertEquals("Is it still blue?", message.get("text").getAsString());
    }

    @Test
    public void theOffersPanelListsTheSellersOffers() throws Exception {
        // Seller 300 with name petra.k. The header prefixes "Seller's items: " and the server has
        // two of their offers.
        SellerDetails seller = new Gson().fromJson("{\"id\":\"300\",\"name\":\"petra.k\",\"ratingValue\":97}",
                SellerDetails.class);
        Activity activity = open(UserOffersHDActivity.class, "pl.ixdavia://userOffersHd", "seller", seller);
        assertEquals("Seller's items: petra.k", ((TextView) activity.findViewById(R.id.userOffersHeader)).getText().toString());
        final ListView list = (ListView) activity.findViewById(R.id.userOffersList);
        assertTrue(SignedInApp.await(() -> list.getAdapter().getCount() > 0));
        assertEquals(2, list.getAdapter().getCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows here are Offer objects, so the id is read directly instead of through idOf.
            Offer offer = (Offer) list.getAdapter().getItem(i);
            assertEquals("300", get("/v1/allegro/offers/" + offer.getId()).getAsJsonObject("seller").get("id").getAsString());
        }
        // The progress view is gone once the offers have loaded.
        assertEquals(View.GONE, activity.findViewById(R.id.userOffersProgress).getVisibility());
        assertEquals(((Offer) list.getAdapter().getItem(0)).getId(), openFirstRow(activity, list));
    }

    @Test
    public void theCommentsPanelShowsSellerCompanyRatingsAndComments() throws Exception {
        // A ratingValue of 1830 is shown after the name as "tech-shop (1830)".
        SellerDetails seller = new Gson().fromJson("{\"id\":\"200\",\"name\":\"tech-shop\",\"ratingValue\":1830}",
                SellerDetails.class);
        CompanyData company = new Gson().fromJson(get("/v1/allegro/offers/5001").getAsJsonObject("seller")
                .getAsJsonObject("company"), CompanyData.class);
        // Two ratings give two table rows. In row 0, the second cell holds a RatingBar set to 4.5,
        // checked within 0.01.
        UserData userData = new Gson().fromJson("{\"ratingData\":{\"ratings\":[{\"title\":\"Komunikace\",\"rating\":4.5},"
                + "{\"title\":\"Doba dodani\",\"rating\":3.0}]}}", UserData.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCommentsHDActivity.class)
                .setData(Uri.parse("pl.ixdavia://userCommentsHd")).putExtra("seller", seller)
                .putExtra("companyData", company).putExtra("userData", userData);
        UserCommentsHDActivity activity = Robolectric.buildActivity(UserCommentsHDActivity.class, intent).setup().get();
        assertEquals("tech-shop (1830)", ((TextView) activity.findViewById(R.id.sellerNameValue)).getText().toString());
        assertEquals("tech-shop", ((TextView) activity.findViewById(R.id.companyName)).getText().toString());
        assertEquals("Praha", ((TextView) activity.findViewById(R.id.companyData)).getText().toString());
        TableLayout table = (TableLayout) activity.findViewById(R.id.userDataTable);
        assertEquals(2, table.getChildCount());
        assertEquals(4.5f, ((RatingBar) ((ViewGroup) ((TableRow) table.getChildAt(0)).getChildAt(1)).getChildAt(0))
                .getRating(), 0.01f);
        final ListView list = (ListView) activity.findViewById(R.id.oldCommentsList);
        assertTrue(SignedInApp.await(() -> list.getAdapter().getCount() > 0
                && list.getAdapter().getItem(0) instanceof Comment));

        // Calling onConfigurationChanged directly replaces the comments fragment with a new
        // instance. getPositiveSection must return the same value, compared with ==, so the
        // section chosen before survives the change.
        UserCommentsFragment before = (UserCommentsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        activity.onConfigurationChanged(activity.getResources().getConfiguration());
        UserCommentsFragment after = (UserCommentsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        assertTrue(after != before && after.getPositiveSection() == before.getPositiveSection());
    }
}
