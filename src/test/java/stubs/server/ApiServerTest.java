package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedOutput;
import retrofit.mime.TypedString;

/** The API replacement server, over HTTP, with bodies made by Retrofit's own mime classes. */
public class ApiServerTest {

    private ApiServer server;
    private String jan;
    private String petra;

    @Before
    public void start() throws IOException {
        server = ApiServer.start("127.0.0.1", 0);
        jan = signIn("jan.novak", "heslo123");
        petra = signIn("petra.k", "petra789");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void searchFiltersSortsAndPages() throws IOException {
        JsonObject all = call("POST", "/v2/allegro/offers", null, json(
                "{\"offset\":0,\"limit\":2,\"category\":\"1\",\"sort\":\"price:asc\"}")).getAsJsonObject();
        assertEquals(4, all.get("count").getAsInt());
        JsonArray page = all.getAsJsonArray("offers");
        assertEquals("5001", page.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(2, page.size());

        JsonObject second = call("POST", "/v2/allegro/offers", null, json(
                "{\"offset\":2,\"limit\":2,\"category\":\"1\",\"sort\":\"price:asc\"}")).getAsJsonObject();
        assertEquals("5004", second.getAsJsonArray("offers").get(1).getAsJsonObject().get("id").getAsString());

        JsonObject phrase = call("POST", "/v2/allegro/offers", null, json(
                "{\"offset\":0,\"limit\":10,\"searchString\":\"Notebook\",\"filters\":"
                + "[{\"id\":\"condition\",\"values\":[\"used\"]},{\"id\":\"price\",\"range\":{\"max\":\"5000\"}}]}"))
                .getAsJsonObject();
        assertEquals(1, phrase.get("count").getAsInt());
        assertEquals("5003", phrase.getAsJsonArray("offers").get(0).getAsJsonObject().get("id").getAsString());

        JsonObject ended = call("POST", "/v2/allegro/offers", null, json(
                "{\"offset\":0,\"limit\":10,\"searchString\":\"boty\",\"finished\":true}")).getAsJsonObject();
        assertEquals(2, ended.get("count").getAsInt());
    }

    @Test
    public void bidMustBeatTheHighestAndChangesTheOffer() throws IOException {
        assertEquals(401, status("POST", "/v1/allegro/offers/5002/bid", null, bid(1, 2000)));
        assertEquals(422, status("POST", "/v1/allegro/offers/5002/bid", petra, bid(1, 2000)));
        assertEquals(422, status("POST", "/v1/allegro/offers/5002/bid", jan, bid(1, 1500)));
        assertEquals(422, status("POST", "/v1/allegro/offers/5007/bid", jan, bid(1, 1000)));

        call("POST", "/v1/allegro/offers/5002/bid", jan, bid(1, 1700));
        JsonObject offer = call("GET", "/v1/allegro/offers/5002", null, null).getAsJsonObject();
        assertEquals(1700, offer.getAsJsonObject("prices").get("bid").getAsDouble(), 0);
        assertEquals(2, offer.getAsJsonObject("bids").get("count").getAsInt());
        assertEquals(1700, call("GET", "/v1/allegro/offers/5002/bids", null, null).getAsJsonObject()
                .getAsJsonArray("bids").get(0).getAsJsonObject().get("price").getAsDouble(), 0);
    }

    @Test
    public void watchAndUnwatch() throws IOException {
        MultipartTypedOutput body = new MultipartTypedOutput();
        body.addPart("offers", new TypedString("5001,5007,9999,"));
        JsonArray added = call("PUT", "/v1/allegro/my/watched", jan, body).getAsJsonObject().getAsJsonArray("added");
        assertEquals("OK", added.get(0).getAsJsonObject().get("status").getAsString());
        assertEquals("OFFER_FINISHED", added.get(1).getAsJsonObject().get("status").getAsString());
        assertEquals("WRONG_ID", added.get(2).getAsJsonObject().get("status").getAsString());
        assertTrue(call("GET", "/v1/allegro/offers/5001", jan, null).getAsJsonObject().get("isWatched").getAsBoolean());
        assertEquals(1, call("GET", "/v1/allegro/my/watched/active", jan, null).getAsJsonObject().get("count").getAsInt());

        JsonArray removed = call("DELETE", "/v1/allegro/my/watched?offers=5001,5002,", jan, null)
                .getAsJsonObject().getAsJsonArray("removed");
        assertEquals("REMOVED_FROM_ACTIVE", removed.get(0).getAsJsonObject().get("status").getAsString());
        assertEquals("NOT_IN_WATCHED", removed.get(1).getAsJsonObject().get("status").getAsString());
        assertFalse(call("GET", "/v1/allegro/offers/5001", jan, null).getAsJsonObject().get("isWatched").getAsBoolean());
    }

    @Test
    public void buyThenComment() throws IOException {
        TypedOutput comment = json(
                "{\"offerId\":\"5001\",\"userId\":\"200\",\"type\":\"POSITIVE\",\"text\":\"Super\"}");
        assertEquals(422, status("POST", "/v1/allegro/comments", jan, comment));

        MultipartTypedOutput buy = new MultipartTypedOutput();
        buy.addPart("quantity", new TypedString("2"));
        buy.addPart("price", new TypedString("990.0"));
        buy.addPart("variantId", new TypedString("null"));
        call("POST", "/v1/allegro/offers/5001/buy", jan, buy);
        assertEquals(3, call("GET", "/v1/allegro/offers/5001", null, null).getAsJsonObject()
                .getAsJsonObject("quantities").get("available").getAsInt());

        call("POST", "/v1/allegro/comments", jan, comment);
        JsonObject given = call("GET", "/v1/allegro/my/comments/given?offset=0&type=1", jan, null).getAsJsonObject();
        assertEquals(2, given.get("count").getAsInt());
        assertEquals("Super", given.getAsJsonArray("comments").get(0).getAsJsonObject().get("text").getAsString());
        assertEquals(422, status("POST", "/v1/allegro/comments", jan, comment));
    }

    private static TypedOutput json(String text) {
        return new TypedString(text) {
            @Override public String mimeType() { return "application/json; charset=UTF-8"; }
        };
    }

    private static MultipartTypedOutput bid(int quantity, double price) {
        MultipartTypedOutput body = new MultipartTypedOutput();
        body.addPart("quantity", new TypedString(String.valueOf(quantity)));
        body.addPart("price", new TypedString(String.valueOf(price)));
        return body;
    }

    private String signIn(String login, String password) throws IOException {
        TypedString form = new TypedString("username=" + login + "&password=" + password) {
            @Override public String mimeType() { return "application/x-www-form-urlencoded"; }
        };
        return call("POST", "/auth/oauth/token?grant_type=password", null, form)
                .getAsJsonObject().get("access_token").getAsString();
    }

    private HttpURLConnection open(String method, String path, String token, TypedOutput body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", body.mimeType());
            try (OutputStream out = c.getOutputStream()) {
                body.writeTo(out);
            }
        }
        return c;
    }

    private int status(String method, String path, String token, TypedOutput body) throws IOException {
        return open(method, path, token, body).getResponseCode();
    }

    private com.google.gson.JsonElement call(String method, String path, String token, TypedOutput body) throws IOException {
        HttpURLConnection c = open(method, path, token, body);
        assertEquals(method + " " + path, 200, c.getResponseCode());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(out);
        }
        return JsonParser.parseString(out.toString(StandardCharsets.UTF_8.name()));
    }
}
