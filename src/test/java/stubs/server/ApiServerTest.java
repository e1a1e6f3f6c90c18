package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.ixdavia.api.ModuleRegistry;
import pl.ixdavia.api.TokenProvider;
import pl.ixdavia.api.client.ApiClientBuilder;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.input.AddOfferToWatchedInput;
import pl.ixdavia.api.input.BidInputBuilder;
import pl.ixdavia.api.input.BuyInputBuilder;
import pl.ixdavia.api.input.CommentInputBuilder;
import pl.ixdavia.api.input.CommentSource;
import pl.ixdavia.api.input.CommentsInput;
import pl.ixdavia.api.input.DeleteOfferFromWatchedInput;
import pl.ixdavia.api.input.FilterInputBuilder;
import pl.ixdavia.api.input.OfferDetailsInput;
import pl.ixdavia.api.input.OffersInputBuilder;
import pl.ixdavia.api.input.Range;
import pl.ixdavia.api.json.OfferDetailsModules;
import pl.ixdavia.api.json.OfferModules;
import pl.ixdavia.api.method.AddOfferToWatchedMethod;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.method.BidMethod;
import pl.ixdavia.api.method.BuyMethod;
import pl.ixdavia.api.method.CommentListMethod;
import pl.ixdavia.api.method.CommentMethod;
import pl.ixdavia.api.method.DeleteWatchedOffersMethod;
import pl.ixdavia.api.method.InputMethod;
import pl.ixdavia.api.method.OfferDetailsMethod;
import pl.ixdavia.api.method.OffersMethod;
import pl.ixdavia.api.model.AddOfferToWatchedResults;
import pl.ixdavia.api.model.AddWatchOfferStatus;
import pl.ixdavia.api.model.CommentType;
import pl.ixdavia.api.model.DeleteOfferFromWatchedResults;
import pl.ixdavia.api.model.OfferDetails;
import pl.ixdavia.api.model.OffersMethodV2Results;
import pl.ixdavia.api.model.Sort;
import pl.ixdavia.api.model.Token;
import pl.ixdavia.api.model.UnwatchOfferStatus;
import pl.ixdavia.api.model.UserCommentsResults;

/** The API replacement server answering the app's own API methods, signed in through its token flow. */
@RunWith(RobolectricTestRunner.class)
public class ApiServerTest {

    private ApiServer server;

    @Before
    public void start() throws IOException {
        server = ApiServer.start("127.0.0.1", 0);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The app's API client with a token that the server's sign-in gave for the password (none for null). */
    private ApiClient signedIn(final String login, final String password) throws IOException {
        String form = login == null ? "grant_type=client_credentials" : "grant_type=password";
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/auth/oauth/token?" + form).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("username=" + login + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        final String value;
        try (InputStream in = c.getInputStream()) {
            value = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("access_token").getAsString();
        }
        final Token token = new Token() {
            @Override public String getValue() { return value; }
            @Override public String getType() { return "bearer"; }
            @Override public Long getExpirationTimestamp() { return Long.MAX_VALUE; }
        };
        TokenProvider tokens = new TokenProvider() {
            @Override public boolean hasToken() { return true; }
            @Override public Token getCurrentToken() { return token; }
            @Override public Token getToken() { return token; }
            @Override public void invalidateToken(String t) { }
        };
        return new ApiClient(tokens, new ApiClientBuilder().setApiUrl(server.url()).setCountryId(56).setLanguage("cs").build(),
                ModuleRegistry.of(new OfferModules(), new OfferDetailsModules()));
    }

    @SuppressWarnings("unchecked")
    private static <T> T run(ApiClient api, InputMethod method, Object input) {
        method.setInput(input);
        return (T) api.executeBlocking(method);
    }

    private static void assertRejected(ApiClient api, InputMethod method, Object input, String code) {
        try {
            run(api, method, input);
            fail("accepted");
        } catch (AllegroApiException e) {
            assertEquals(code, e.getApiErrorDataList().get(0).getCode());
        }
    }

    private static OfferDetails details(ApiClient api, String id) {
        return run(api, new OfferDetailsMethod(), new OfferDetailsInput(id));
    }

    @Test
    public void searchByCategoryPhraseFiltersSortAndPage() throws IOException {
        ApiClient api = signedIn(null, null);
        OffersMethodV2Results page2 = run(api, new OffersMethod(), new OffersInputBuilder().withCategoryId("1")
                .withSort(new Sort(Sort.SortByField.PRICE, Sort.SortOrder.ASC)).withLimit(2).withPage(1).build());
        assertEquals(4, page2.getCount());
        assertEquals("5003", page2.getOffers().get(0).getId());
        assertEquals(12990, page2.getOffers().get(1).getPrices().getBuyNowPrice(), 0);

        Range max = new Range();
        max.setMax("5000");
        OffersMethodV2Results used = run(api, new OffersMethod(), new OffersInputBuilder().withSearchString("notebook")
                .withLimit(10).withFilters(Arrays.asList(
                        new FilterInputBuilder().withId("condition").withValues(List.of("used")).build(),
                        new FilterInputBuilder().withId("price").withRange(max).build())).build());
        assertEquals(1, used.getCount());
        assertEquals("5003", used.getOffers().get(0).getId());

        OffersMethodV2Results ended = run(api, new OffersMethod(), new OffersInputBuilder().withSearchString("boty")
                .withSearchInEnded(true).withLimit(10).build());
        assertEquals(2, ended.getCount());
    }

    @Test
    public void bidMustBeatTheHighestAndRaisesThePrice() throws IOException {
        ApiClient jan = signedIn("jan.novak", "heslo123");
        assertRejected(jan, new BidMethod(), new BidInputBuilder().withOfferId("5002").withQuantity(1).withPrice(1500).build(), Market.BID_TOO_LOW);
        assertRejected(jan, new BidMethod(), new BidInputBuilder().withOfferId("5007").withQuantity(1).withPrice(900).build(), Market.OFFER_UNAVAILABLE);
        assertRejected(signedIn("petra.k", "petra789"), new BidMethod(),
                new BidInputBuilder().withOfferId("5002").withQuantity(1).withPrice(1700).build(), "OWN_OFFER");

        run(jan, new BidMethod(), new BidInputBuilder().withOfferId("5002").withQuantity(1).withPrice(1700).build());

        OfferDetails offer = details(jan, "5002");
        assertEquals(1700, offer.getPrices().getBidPrice(), 0);
        assertEquals(2, offer.getOfferBids().getCount());
    }

    @Test
    public void watchAndUnwatch() throws IOException {
        ApiClient jan = signedIn("jan.novak", "heslo123");
        AddOfferToWatchedResults added = run(jan, new AddOfferToWatchedMethod(),
                new AddOfferToWatchedInput(new String[] {"5001", "5007", "9999"}));
        assertEquals(AddWatchOfferStatus.OK, added.getAdded().get(0).getStatus());
        assertEquals(AddWatchOfferStatus.OFFER_FINISHED, added.getAdded().get(1).getStatus());
        assertEquals(AddWatchOfferStatus.WRONG_ID, added.getAdded().get(2).getStatus());
        assertTrue(details(jan, "5001").isWatched());

        DeleteOfferFromWatchedResults removed = run(jan, new DeleteWatchedOffersMethod(),
                new DeleteOfferFromWatchedInput(new String[] {"5001", "5002"}));
        assertEquals(UnwatchOfferStatus.REMOVED_FROM_ACTIVE, removed.getRemoved().get(0).getStatus());
        assertEquals(UnwatchOfferStatus.NOT_IN_WATCHED, removed.getRemoved().get(1).getStatus());
        assertFalse(details(jan, "5001").isWatched());
    }

    @Test
    public void buyThenCommentTheSeller() throws IOException {
        ApiClient jan = signedIn("jan.novak", "heslo123");
        CommentInputBuilder comment = new CommentInputBuilder().withOfferId("5001").withUserId("200")
                .withType("POSITIVE").withText("Super");
        assertRejected(jan, new CommentMethod(), comment.build(), "COMMENT_NOT_ALLOWED");

        run(jan, new BuyMethod(), new BuyInputBuilder().withOfferId("5001").withQuantity(2).withPrice(990).build());
        assertEquals(3, (int) details(jan, "5001").getQuantities().getAvailable());

        run(jan, new CommentMethod(), comment.build());
        CommentsInput input = new CommentsInput(20);
        input.setCommentSource(CommentSource.GIVEN);
        input.setCommentType(CommentType.POSITIVE);
        UserCommentsResults given = run(jan, new CommentListMethod(), input);
        assertEquals(2, given.getCount());
        assertEquals("Super", given.getComments().get(0).getDescription());
        assertEquals("tech-shop", given.getComments().get(0).getPartner().getLogin());
        assertRejected(jan, new CommentMethod(), comment.build(), "COMMENT_NOT_ALLOWED");
    }
}
