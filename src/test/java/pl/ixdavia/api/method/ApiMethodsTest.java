package pl.ixdavia.api.method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.ixdavia.api.ModuleRegistry;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.TokenProvider;
import pl.ixdavia.api.client.ApiClientBuilder;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.input.BidInputBuilder;
import pl.ixdavia.api.input.MyAllegroInputBuilder;
import pl.ixdavia.api.input.MyPaymentsInputBuilder;
import pl.ixdavia.api.input.OffersInputBuilder;
import pl.ixdavia.api.input.UserInput;
import pl.ixdavia.api.json.OfferModules;
import pl.ixdavia.api.model.BidResults;
import pl.ixdavia.api.model.BookmarkType;
import pl.ixdavia.api.model.MyAllegroWatchedResults;
import pl.ixdavia.api.model.MyPaymentsResults;
import pl.ixdavia.api.model.OffersMethodV2Results;
import pl.ixdavia.api.model.Sort;
import pl.ixdavia.api.model.Token;
import pl.ixdavia.api.model.User;
import pl.ixdavia.api.registration.input.RegistrationInputBuilder;
import pl.ixdavia.api.registration.input.VerifyRegistrationInput;
import pl.ixdavia.api.registration.methods.VerifyRegistrationMethod;

/** The API methods against a local HTTP server on 127.0.0.1: request built, answer and errors mapped. */
@RunWith(RobolectricTestRunner.class)
public class ApiMethodsTest {

    /** One request as the server saw it. */
    static final class Seen {
        /**
         * The fields are filled on the server's handler thread and read by the test after the call
         * returns.
         */
        String method;
        String uri;
        String auth;
        String contentType;
        String body;
    }

    private HttpServer server;
    /**
     * Each entry is {status, body}; answers are used in queue order, one per request, so tests
     * expecting a retry queue two.
     */
    private final LinkedBlockingQueue<Object[]> answers = new LinkedBlockingQueue<>();
    /**
     * The handler appends under a lock on the list, since it runs on the server's own thread.
     */
    private final List<Seen> seen = new ArrayList<>();
    private final TestTokens tokens = new TestTokens();
    /**
     * Created in start against the server's real port.
     */
    private ApiClient api;

    @Before
    public void start() throws IOException {
        // Port 0 picks a free port; a backlog of 0 leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context catches every path, so any URI the client builds reaches this handler.
        server.createContext("/", exchange -> {
            Seen s = new Seen();
            s.method = exchange.getRequestMethod();
            s.uri = exchange.getRequestURI().toString();
            s.auth = exchange.getRequestHeaders().getFirst("Authorization");
            s.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            // The request body is read fully before answering.
            s.body = read(exchange.getRequestBody());
            synchronized (seen) {
                seen.add(s);
            }
            // poll does not block: with nothing queued the answer is null and the reply becomes
            // 404.
            Object[] answer = answers.poll();
            int status = answer == null ? 404 : (Integer) answer[0];
            byte[] bytes = answer == null ? new byte[0] : ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Per the HttpServer API, -1 means no response body, and a positive value is the exact
            // length that must be written next.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
            // Closing the exchange ends the response, including the no-body case where nothing was
            // written.
            exchange.close();
        });
        server.start();
        // The base URL uses the port actually bound; country 1 shows up as country=1 in some URIs.
        api = new ApiClient(tokens, new ApiClientBuilder()
                .setApiUrl("http://127.0.0.1:" + server.getAddress().getPort())
                .setCountryId(1)
                .setLanguage("pl")
                .build(), ModuleRegistry.of(new OfferModules()));
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Must be called before the request it answers; several calls queue answers for consecutive
     * requests.
     */
    private void answer(int status, String body) {
        answers.add(new Object[]{status, body});
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Copies in 4 KB chunks until read reports the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void listingPostsTheInputAndReadsOffers() {
        // A single-offer listing with nested prices and location, enough to check parsing of
        // nested objects.
        answer(200, "{\"count\":1,\"offers\":[{\"id\":\"5001\",\"name\":\"Notebook\",\"secondsLeft\":60,"
                + "\"endingTime\":100,\"buyNow\":true,\"auction\":false,\"allegroStandard\":true,"
                + "\"condition\":1,\"freeShipping\":false,\"freeReturn\":true,"
                + "\"prices\":{\"buyNow\":10.5,\"cheapestShipment\":2.0},\"location\":{\"country\":1}}]}");
        OffersMethod method = new OffersMethod();
        method.setInput(new OffersInputBuilder().withSearchString("Notebook").withLimit(10).build());

        OffersMethodV2Results results = (OffersMethodV2Results) api.executeBlocking(method);

        assertEquals(1, results.getCount());
        assertEquals("5001", results.getOffers().get(0).getId());
        assertEquals(10.5, results.getOffers().get(0).getPrices().getBuyNowPrice(), 0.001);
        assertTrue(results.getOffers().get(0).hasAllegroStandard());
        Seen s = seen.get(0);
        // Method and path are compared as one string, for example "POST /v2/allegro/offers".
        assertEquals("POST /v2/allegro/offers", s.method + " " + s.uri);
        assertTrue(s.body, s.body.contains("\"searchString\":\"Notebook\""));
        // t1 is the first token TestTokens hands out, sent with its "Bearer" type.
        assertEquals("Bearer t1", s.auth);
    }

    @Test
    public void listingReadsAnOfferWhoseVariantsAreNull() {
        // The offer carries "variants": null in the JSON.
        answer(200, "{\"count\":1,\"offers\":[{\"id\":\"5002\",\"name\":\"Phone\",\"secondsLeft\":60,"
                + "\"endingTime\":100,\"buyNow\":true,\"auction\":false,\"allegroStandard\":false,\"condition\":1,"
                + "\"freeShipping\":false,\"freeReturn\":true,\"location\":{\"country\":1},\"variants\":null}]}");
        OffersMethod method = new OffersMethod();
        method.setInput(new OffersInputBuilder().withSearchString("Phone").withLimit(10).build());

        OffersMethodV2Results results = (OffersMethodV2Results) api.executeBlocking(method);

        assertEquals("5002", results.getOffers().get(0).getId());
        // A null variants field must come back as an empty list, not null.
        assertTrue(results.getOffers().get(0).getVariants().isEmpty());
    }

    @Test
    public void bidSendsMultipartToTheOffer() {
        answer(200, "{\"message\":\"You are winning\"}");
        BidMethod method = new BidMethod();
        method.setInput(new BidInputBuilder().withOfferId("5001").withPrice(12.5).withQuantity(2).build());

        BidResults results = (BidResults) api.executeBlocking(method);

        assertEquals("You are winning", results.getMessage());
        Seen s = seen.get(0);
        assertEquals("POST /v1/allegro/offers/5001/bid", s.method + " " + s.uri);
        // Only the prefix is checked, since the multipart boundary parameter follows it.
        assertTrue(s.contentType.startsWith("multipart/form-data"));
        // The price goes as a form part named "price".
        assertTrue(s.body.contains("name=\"price\"") && s.body.contains("12.5"));
    }

    @Test
    public void myAllegroListsWatchedByBookmarkPath() {
        answer(200, "{\"itemsCount\":3,\"offers\":[{\"id\":\"7\"}]}");
        MyAllegroWatchedOffersMethod method = new MyAllegroWatchedOffersMethod();
        method.setInput(new MyAllegroInputBuilder().withBookmarkType(BookmarkType.WATCHED_ACTIVE).withLimit(5)
                .withSort(new Sort(Sort.SortByField.END_TIME, Sort.SortOrder.ASC)).build());

        MyAllegroWatchedResults results = (MyAllegroWatchedResults) api.executeBlocking(method);

        assertEquals(3, results.getItemsCount());
        assertEquals("7", results.getOffers().get(0).getId());
        // The WATCHED_ACTIVE bookmark type picks the path segment, with the rest in the query.
        assertTrue(seen.get(0).uri, seen.get(0).uri.startsWith("/v1/allegro/my/watched/active?"));
        // The colon in the sort value may or may not be percent-encoded, so both forms are
        // accepted.
        assertTrue(seen.get(0).uri, seen.get(0).uri.contains("sort=endTime:asc") || seen.get(0).uri.contains("sort=endTime%3Aasc"));
    }

    @Test
    public void paymentsPageWithOffsetAndTime() {
        answer(200, "{\"payments\":[]}");
        MyPaymentsMethod method = new MyPaymentsMethod();
        method.setInput(new MyPaymentsInputBuilder().withLimit(10).withOffset(2).withTimeFrom(1500L).build());

        MyPaymentsResults results = (MyPaymentsResults) api.executeBlocking(method);

        assertTrue(results.getPayments().isEmpty());
        String uri = seen.get(0).uri;
        assertTrue(uri, uri.startsWith("/v1/allegro/my/payments?"));
        // With offset 2 and limit 10, the URI must carry offset=20, which is 2 times 10.
        assertTrue(uri, uri.contains("offset=20") && uri.contains("timeFrom=1500") && uri.contains("limit=10"));
    }

    @Test
    public void asyncExecuteDeliversToTheCallback() throws InterruptedException {
        answer(200, "{\"id\":\"42\",\"login\":\"jan\"}");
        UserMethod method = new UserMethod();
        method.setInput(new UserInput("42"));
        // Every callback counts down, so an error reply ends the wait at once and fails on the
        // login check instead of waiting out the timeout.
        final CountDownLatch done = new CountDownLatch(1);
        // A one-slot array lets the anonymous callback hand its result back, since captured locals
        // must be effectively final.
        final Object[] got = new Object[1];
        method.setCallback(new SuccessCallback() {
            @Override
            public void onSuccess(Object result) {
                got[0] = result;
                done.countDown();
            }

            @Override
            public void onApiError(AllegroApiException error) {
                done.countDown();
            }

            @Override
            public void onServerError(ServerException serverError) {
                done.countDown();
            }
        });

        api.execute(method);

        // await returns false if no callback fires within 10 seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("jan", ((User) got[0]).getLogin());
        // The user lookup is a GET carrying the configured country id as a query parameter.
        assertEquals("GET /v1/allegro/users/42?country=1", seen.get(0).method + " " + seen.get(0).uri);
    }

    @Test
    public void apiErrorsBecomeAllegroApiExceptionAndAuthErrorsRetryWithANewToken() {
        // A 422 with an errors array must surface as AllegroApiException with the status and
        // parsed error codes.
        answer(422, "{\"errors\":[{\"message\":\"Price too low\",\"code\":\"BID_TOO_LOW\"}]}");
        try {
            api.executeBlocking(bid());
            fail();
        } catch (AllegroApiException e) {
            assertEquals(422, e.getHttpStatusCode());
            assertEquals("BID_TOO_LOW", e.getApiErrorDataList().get(0).getCode());
        }

        // Two answers are queued: the 401 for the first try and the 200 for the retry made with a
        // fresh token.
        answer(401, "{\"message\":\"expired\",\"code\":\"TOKEN\"}");
        answer(200, "{\"message\":\"ok\"}");
        BidResults results = (BidResults) api.executeBlocking(bid());
        assertEquals("ok", results.getMessage());
        // The client must have invalidated t1, which made TestTokens issue t2 for the retry.
        assertEquals("t1", tokens.invalidated);
        assertEquals("Bearer t2", seen.get(seen.size() - 1).auth);
    }

    @Test
    public void serverAndNetworkFailuresBecomeServerException() {
        // A 500 with an empty body makes the handler send no body at all.
        answer(500, "");
        try {
            api.executeBlocking(bid());
            fail();
        } catch (ServerException e) {
            // The cause must not be an IOException, because a 500 is an answer from the server,
            // not a transport failure.
            assertNull(e.getCause() instanceof IOException ? "io" : null);
        }

        // With the server stopped, the next request cannot connect, which must show as a
        // ServerException flagged as an IO failure.
        server.stop(0);
        try {
            api.executeBlocking(bid());
            fail();
        } catch (ServerException e) {
            assertTrue(e.isIOException());
        }
    }

    @Test
    public void registrationVerifiesFieldsAsADryRun() {
        answer(200, "{}");
        VerifyRegistrationMethod method = new VerifyRegistrationMethod();
        method.setInput(new VerifyRegistrationInput(new RegistrationInputBuilder().withEmail("jan@example.com")
                .withPassword("secret").build(), VerifyRegistrationInput.FieldToVerify.EMAIL));

        api.executeBlocking(method);

        Seen s = seen.get(0);
        // Verification posts with dryRun=true, and the EMAIL field to verify becomes
        // include=email.
        assertEquals("POST /users?dryRun=true&include=email", s.method + " " + s.uri);
        assertTrue(s.body, s.body.contains("\"email\":\"jan@example.com\""));
    }

    /**
     * Each call builds a fresh bid method, because the tests send several requests; the input
     * values do not matter here.
     */
    private static BidMethod bid() {
        BidMethod method = new BidMethod();
        method.setInput(new BidInputBuilder().withOfferId("1").withPrice(1).withQuantity(1).build());
        return method;
    }

    /** Hands out t1, then t2 after t1 is invalidated. */
    static final class TestTokens implements TokenProvider {
        /**
         * Numbers the current token: "t" + issued, so 1 gives t1.
         */
        int issued = 1;
        /**
         * The last token value passed to invalidateToken, or null if none was.
         */
        String invalidated;

        @Override
        public boolean hasToken() {
            // Always reports a token, so every request carries an Authorization header.
            return true;
        }

        @Override
        public Token getCurrentToken() {
            return getToken();
        }

        @Override
        public Token getToken() {
            // The value is captured when the token is made, so a token object keeps its value
            // after issued changes.
            final String value = "t" + issued;
            return new Token() {
                @Override
                public String getValue() {
                    return value;
                }

                @Override
                public String getType() {
                    return "Bearer";
                }

                @Override
                public Long getExpirationTimestamp() {
                    // The expiry never comes, so only invalidation moves the client to a new
                    // token.
                    return Long.MAX_VALUE;
                }
            };
        }

        @Override
        public void invalidateToken(String token) {
            invalidated = token;
            // Advancing the counter makes the next getToken return t2 after t1 is invalidated.
            issued++;
        }
    }
}
