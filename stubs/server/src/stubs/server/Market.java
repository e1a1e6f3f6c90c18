// Replacement for the marketplace's web API: the data set (market.json) and the logic that turns
// each request of pl.ixdavia.api into its answer (search, offers, bids, buying, watching,
// comments, coupons, payments, pickup points, push topics, a plain sign-in stand-in).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

public final class Market {

    // ---- the data set, as market.json holds it ----
    static final class Category { String id, name, parent; }
    static final class User { String id, login, password, email, balance, name, saleRegulation, confirmation; int rating, country; boolean company; JsonArray bankAccounts = new JsonArray(); }
    static final class Attr { String name; List<String> values; }
    static final class Ship { String id, name; double price; }
    static final class Bid { String user; double price, hoursAgo; long quantity, time; }
    static final class Offer {
        String id, name, category, seller, description, city, colour, ean;
        boolean auction, freeShipping, freeReturn;
        Double buyNowPrice, startPrice, regularPrice;
        boolean daily;
        int quantity, sold, condition, images;
        double endsInHours;
        long endingTime, views;
        List<Attr> attributes = new ArrayList<>();
        List<Ship> shipments = new ArrayList<>();
        List<Bid> bids = new ArrayList<>();
        JsonArray variants = new JsonArray();
    }
    static final class Comment { String id, offer, from, to, type, text; double daysAgo; long time; }
    static final class Waiting { String offer, from, to; }
    static final class Campaign { String code, name, description; int type, validDays; double value, minAmount; }
    static final class Coupon { String id, user, campaign; long activeTo; }
    /** A purchase or a payment; takenBy is the payment that took a purchase (or an earlier payment) over. */
    static final class Payment { String id, user, offer, status, contactPhone, takenBy; long quantity; double amount, shipment, daysAgo; long time; JsonObject shipmentAddress; }
    static final class Point { String id, name, street, city, zip; double lat, lon; List<String> shipments, payments; }
    static final class Topic { String id, title; int type; boolean subscribed; }
    static final class Contest { String id, name, description, question, rulesUrl, encouragingText, customTag, currency; double minTotalPrice; JsonArray agreements = new JsonArray(); }
    static final class Data {
        List<Category> categories; List<User> users; List<Offer> offers; List<Comment> comments;
        List<Waiting> waitingComments; List<Campaign> campaigns; List<Payment> payments;
        List<Point> pickupPoints; List<Topic> pushTopics; List<Contest> contests;
        Map<String, String> updates, filterNames;
        List<Coupon> coupons = new ArrayList<>();
    }

    /** One request, as the HTTP side read it. */
    public static final class Request {
        final String method, path, base;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> parts = new LinkedHashMap<>();
        JsonElement json;
        String authorization;
        private Matcher m;

        public Request(String method, String path, String base) {
            this.method = method;
            this.path = path;
            this.base = base;
        }

        public Request query(String key, Object value) { query.put(key, String.valueOf(value)); return this; }
        public Request part(String key, Object value) { parts.put(key, String.valueOf(value)); return this; }
        public Request json(String text) { json = JsonParser.parseString(text); return this; }
        public Request bearer(String token) { authorization = "Bearer " + token; return this; }

        boolean is(String verb, String regex) {
            if (!method.equals(verb)) return false;
            m = Pattern.compile(regex).matcher(path);
            return m.matches();
        }
        String group(int i) { return java.net.URLDecoder.decode(m.group(i), StandardCharsets.UTF_8); }
        String q(String key) { return query.get(key); }
        int qi(String key, int fallback) { String v = query.get(key); return v == null || v.isEmpty() ? fallback : (int) Double.parseDouble(v); }
        String body(String key) {
            if (parts.containsKey(key)) return parts.get(key);
            JsonElement e = json != null && json.isJsonObject() ? json.getAsJsonObject().get(key) : null;
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    /** An answer: a status with JSON, or bytes (images). */
    public static final class Answer {
        public final int status;
        public final JsonElement json;
        final byte[] bytes;
        final String contentType;

        Answer(int status, JsonElement json, byte[] bytes, String contentType) {
            this.status = status; this.json = json; this.bytes = bytes; this.contentType = contentType;
        }
    }

    static final class Failure extends RuntimeException {
        final Answer answer;
        Failure(int status, String code, String message) { super(message); answer = error(status, code, message); }
        Failure(Answer answer) { super(answer.json.toString()); this.answer = answer; }
    }

    /** A sign-in refusal in the OAuth form: {"error": ..., "error_description": ...} with 400. */
    static Failure oauth(String error, String description) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("error_description", description);
        return new Failure(new Answer(400, body, null, "application/json; charset=utf-8"));
    }

    private static final Gson GSON = new Gson();
    /** Error codes that the app's screens tell apart (ApiErrorWrapper); the others are named. */
    static final String OFFER_UNAVAILABLE = "7200", BID_TOO_LOW = "7300", NOT_CANCELLABLE = "7702";
    private static final long HOUR = 3600_000L;

    private final Data data;
    private final Map<String, Set<String>> watched = new HashMap<>();
    private final Map<String, Map<String, Boolean>> devices = new HashMap<>();
    private final Map<String, String> contestAnswers = new HashMap<>();
    private final Set<String> payback = new TreeSet<>();
    private final Map<String, JsonObject> cards = new HashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private int sequence = 1000;

    private Market(Data data) {
        this.data = data;
        long now = System.currentTimeMillis();
        for (Offer o : data.offers) {
            o.endingTime = (now + (long) (o.endsInHours * HOUR)) / 1000;
            for (Bid b : o.bids) b.time = (now - (long) (b.hoursAgo * HOUR)) / 1000;
        }
        for (Comment c : data.comments) c.time = (now - (long) (c.daysAgo * 24 * HOUR)) / 1000;
        for (Payment p : data.payments) p.time = (now - (long) (p.daysAgo * 24 * HOUR)) / 1000;
    }

    /** A fresh market from the shipped data set. */
    public static Market load() {
        // Each call reads the shipped data set afresh and keeps every later change (bids,
        // purchases, payments, new users, coupons, watched offers) only in this object's memory. A
        // new Market starts over from the data set, while the real service keeps its state. Times
        // in the data set are relative and become absolute at load time, so offers end and bids
        // date from the moment of loading.
        try (InputStreamReader in = new InputStreamReader(
                Market.class.getResourceAsStream("market.json"), StandardCharsets.UTF_8)) {
            return new Market(GSON.fromJson(in, Data.class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static Answer ok(JsonElement json) { return new Answer(200, json, null, "application/json; charset=utf-8"); }

    static Answer error(int status, String code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        e.addProperty("userMessage", message);
        JsonArray list = new JsonArray();
        list.add(e);
        JsonObject body = new JsonObject();
        body.add("errors", list);
        return new Answer(status, body, null, "application/json; charset=utf-8");
    }

    /** Routes a request to its answer; unknown paths get 404. */
    public synchronized Answer answer(Request r) {
        try {
            JsonElement result = route(r);
            return result == null ? error(404, "NOT_FOUND", r.method + " " + r.path) : ok(result);
        } catch (Failure f) {
            return f.answer;
        } catch (ImageAnswer i) {
            return i.answer;
        }
    }

    private JsonElement route(Request r) {
        final String a = "/v1/allegro/", my = a + "my/";
        if (r.is("POST", "/auth/oauth/token")) return token(r);
        if (r.is("GET", "/img/([^/]+)/(\\d+)/(\\w+)\\.png")) throw new ImageAnswer(image(r.group(1), Integer.parseInt(r.group(2)), r.group(3)));
        if (r.is("POST", "/v1/allegro/offers") || r.is("POST", "/v2/allegro/offers")) return search(r);
        if (r.is("GET", a + "offers/([^/]+)")) return offerDetails(r, offer(r.group(1)));
        if (r.is("GET", a + "offers/([^/]+)/bids")) return bidList(offer(r.group(1)));
        if (r.is("POST", a + "offers/([^/]+)/bid")) return bid(r, offer(r.group(1)));
        if (r.is("POST", a + "offers/([^/]+)/buy")) return buy(r, offer(r.group(1)));
        if (r.is("POST", a + "offers/([^/]+)/message")) return message(r, offer(r.group(1)));
        if (r.is("GET", a + "categories")) return categories(r.q("parentCategory"));
        if (r.is("GET", a + "suggests")) return suggests(r);
        if (r.is("PUT", my + "watched")) return watch(r);
        if (r.is("DELETE", my + "watched")) return unwatch(r);
        if (r.is("POST", a + "comments")) return comment(r);
        if (r.is("GET", my + "comments/waiting")) return waitingComments(r);
        if (r.is("GET", my + "comments/([^/]+)")) return comments(user(r).id, r.group(1), r);
        if (r.is("GET", a + "users/([^/]+)/comments/([^/]+)")) return comments(userById(r.group(1)).id, r.group(2), r);
        if (r.is("GET", a + "users/([^/]+)")) return userJson(userById(r.group(1)));
        if (r.is("GET", a + "comments/form")) return commentsForm();
        if (r.is("GET", my + "coupons")) return coupons(r);
        if (r.is("GET", my + "coupons/([^/]+)")) return couponJson(coupon(user(r), r.group(1)));
        if (r.is("POST", my + "coupons")) return generateCoupon(r);
        if (r.is("GET", my + "balance")) return balance(r);
        if (r.is("DELETE", my + "sale/active/([^/]+)")) return endOwnOffer(r, offer(r.group(1)));
        if (r.is("GET", "/v[23]/allegro/shopping/payments/form")) return paymentForm(r);
        if (r.is("POST", a + "shopping/payments")) return pay(r);
        if (r.is("GET", my + "payments")) return myPayments(r);
        if (r.is("GET", my + "payments/([^/]+)")) return paymentJson(payment(user(r), r.group(1)));
        if (r.is("DELETE", my + "payments/([^/]+)")) return cancelPayment(r, payment(user(r), r.group(1)));
        if (r.is("GET", a + "generaldelivery/points")) return pickupPoints(r);
        if (r.is("GET", a + "generaldelivery/points/([^/]+)")) return pointJson(point(r.group(1)));
        if (r.is("POST", "/v1/push/devices")) return registerDevice(r);
        if (r.is("DELETE", "/v1/push/devices/([^/]+)")) return unregisterDevice(r.group(1));
        if (r.is("GET", "/v1/push/devices/([^/]+)/notifications")) return topics(r.group(1));
        if (r.is("PUT", "/v1/push/devices/([^/]+)/notifications/([^/]+)")) return subscribe(r, r.group(1), r.group(2));
        if (r.is("GET", "/v1/updates/status")) return updatesStatus(r);
        if (r.is("GET", a + "recommendations")) return recommendations(r);
        if (r.is("GET", a + "bargains")) return bargains(r);
        if (r.is("GET", a + "bargains/categories")) return bargainCategories(r.base);
        if (r.is("GET", a + "contests")) return contests(r);
        if (r.is("POST", a + "contests/([^/]+)/answers")) return answer(r, r.group(1));
        if (r.is("GET", my + "payback")) return paybackStatus(r);
        if (r.is("POST", my + "payback/deals")) return assignPayback(r);
        if (r.is("POST", my + "freereturns")) return freeReturn(r);
        if (r.is("POST", a + "shopping/payments/cards")) return storeCard(r);
        if (r.is("POST", "/api/v2/token/token.json")) return cardToken(r);
        if (r.is("POST", "/users")) return register(r);
        if (r.is("PUT", "/users/([^/]+)/confirmations/([^/]+)")) return confirm(userById(r.group(1)), r.group(2));
        if (r.is("PUT", "/users/([^/]+)")) return updateUser(r, userById(r.group(1)));
        if (r.is("GET", my + "sale/([^/]+)/contractors")) return contractors(r, offer(r.group(1)));
        if (r.is("GET", "/v[12]/allegro/my/(.+)")) return myOffers(r, r.group(1));
        return null;
    }

    // ---- sign-in stand-in: tokens whose middle part names the user ----

    private JsonElement token(Request r) {
        String grant = String.valueOf(r.q("grant_type") != null ? r.q("grant_type") : r.body("grant_type"));
        String login = null;
        if (grant.equals("password")) {
            String name = r.body("username"), password = r.body("password");
            User u = data.users.stream().filter(x -> x.login.equals(name) || name.equals(x.email)).findFirst().orElse(null);
            if (u == null || !u.password.equals(password)) throw oauth("invalid_grant", "Bad user name or password");
            login = u.login;
        } else if (grant.equals("refresh_token")) {
            String refresh = String.valueOf(r.q("refresh_token") != null ? r.q("refresh_token") : r.body("refresh_token"));
            if (!refresh.startsWith("refresh.")) throw oauth("invalid_grant", "Bad refresh token");
            login = refresh.substring(8).isEmpty() ? null : refresh.substring(8);
        } else if (!grant.equals("client_credentials")) {
            throw oauth("unsupported_grant_type", grant);
        }
        JsonObject payload = new JsonObject();
        if (login != null) payload.addProperty("user_name", login);
        JsonArray scope = new JsonArray();
        scope.add(login != null ? "user" : "public");
        payload.add("scope", scope);
        JsonObject t = new JsonObject();
        t.addProperty("access_token", "stub." + Base64.getEncoder().encodeToString(
                payload.toString().getBytes(StandardCharsets.UTF_8)) + "." + (sequence++));
        t.addProperty("refresh_token", "refresh." + (login != null ? login : ""));
        t.addProperty("token_type", "bearer");
        t.addProperty("expires_in", 43200);
        return t;
    }

    /** The signed-in user of the request, or null. */
    User signedIn(Request r) {
        // The token is only decoded here, never checked for a signature or an expiry. Any
        // three-part bearer token whose middle part is Base64 of JSON with a user_name equal to a
        // login signs that user in, and the expires_in that token() gives is never enforced. An
        // OAuth server accepts only tokens it issued, and only until they expire.
        String auth = r.authorization;
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        String[] token = auth.substring(7).split("\\.");
        if (token.length != 3) return null;
        JsonObject payload;
        try {
            payload = JsonParser.parseString(new String(Base64.getDecoder().decode(token[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
        String login = payload.has("user_name") ? payload.get("user_name").getAsString() : null;
        return data.users.stream().filter(u -> u.login.equals(login)).findFirst().orElse(null);
    }

    private User user(Request r) {
        User u = signedIn(r);
        if (u == null) throw new Failure(401, "UNAUTHORIZED", "Sign in first");
        return u;
    }

    // ---- lookups ----

    private Offer offer(String id) {
        return data.offers.stream().filter(o -> o.id.equals(id)).findFirst()
                .orElseThrow(() -> new Failure(404, "OFFER_NOT_FOUND", "No offer " + id));
    }

    private User userById(String id) {
        // the app names a user by id or login, and when changing its own data by its access token
        User byToken = signedIn(new Request("GET", "/", null).bearer(id));
        if (byToken != null) return byToken;
        return data.users.stream().filter(u -> u.id.equals(id) || u.login.equals(id)).findFirst()
                .orElseThrow(() -> new Failure(404, "USER_NOT_FOUND", "No user " + id));
    }

    private Category category(String id) {
        return data.categories.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
    }

    private boolean inCategory(Offer o, String categoryId) {
        for (Category c = category(o.category); c != null; c = c.parent == null ? null : category(c.parent)) {
            if (c.id.equals(categoryId)) return true;
        }
        return false;
    }

    private static long nowSeconds() { return System.currentTimeMillis() / 1000; }

    /** A time in the form that the app's dates read (Iso8601Date: yyyy-MM-dd'T'HH:mm:ss.SSSZ). */
    static String isoTime(long seconds) {
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").withZone(java.time.ZoneOffset.UTC)
                .format(java.time.Instant.ofEpochSecond(seconds));
    }

    static boolean active(Offer o) { return o.endingTime > nowSeconds() && o.quantity > 0; }

    static double price(Offer o) {
        if (o.auction) return o.bids.isEmpty() ? o.startPrice : highest(o).price;
        return o.buyNowPrice;
    }

    private static Bid highest(Offer o) {
        return o.bids.stream().max(Comparator.comparingDouble((Bid b) -> b.price)).orElse(null);
    }

    static double minimumBid(Offer o) { return o.bids.isEmpty() ? o.startPrice : highest(o).price + 1; }

    static double cheapestShipment(Offer o) {
        return o.freeShipping ? 0 : o.shipments.stream().mapToDouble(s -> s.price).min().orElse(0);
    }

    // ---- search ----

    private JsonElement search(Request r) {
        JsonObject in = r.json != null ? r.json.getAsJsonObject() : new JsonObject();
        String phrase = str(in, "searchString"), ean = str(in, "ean"), categoryId = str(in, "category"),
                seller = str(in, "user"), sort = str(in, "sort");
        boolean inDescription = in.has("searchInDescription") && in.get("searchInDescription").getAsBoolean();
        boolean finished = in.has("finished") && in.get("finished").getAsBoolean();
        int offset = in.has("offset") ? in.get("offset").getAsInt() : 0;
        int limit = in.has("limit") ? in.get("limit").getAsInt() : 20;
        List<String> words = words(phrase);
        JsonArray filters = in.has("filters") ? in.getAsJsonArray("filters") : new JsonArray();

        // offers matching all but the filters give the filter choices and counts
        List<Offer> base = data.offers.stream()
                .filter(o -> finished || active(o))
                .filter(o -> categoryId == null || inCategory(o, categoryId))
                .filter(o -> seller == null || o.seller.equals(seller) || userById(seller).id.equals(o.seller))
                .filter(o -> hits(o, words, inDescription) == words.size())
                .filter(o -> ean == null || ean.equals(o.ean))
                .collect(Collectors.toList());
        List<Offer> found = base.stream().filter(o -> filters(filters).test(o)).collect(Collectors.toList());
        found.sort(order(sort, words, inDescription));

        JsonObject out = new JsonObject();
        out.addProperty("searchString", phrase);
        out.addProperty("count", found.size());
        out.addProperty("promotedCount", 0);
        JsonArray offers = new JsonArray();
        found.stream().skip(offset).limit(limit).forEach(o -> offers.add(offerJson(o, r.base)));
        out.add("offers", offers);
        out.add("categories", searchCategories(found, categoryId));
        JsonArray filterList = filterList(base);
        out.add("filters", filterList);
        out.add("filtersSections", filterSections(filterList));
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static List<String> words(String phrase) {
        List<String> words = new ArrayList<>();
        if (phrase != null) {
            for (String w : phrase.toLowerCase(Locale.ROOT).split("\\s+")) if (!w.isEmpty()) words.add(w);
        }
        return words;
    }

    static int hits(Offer o, List<String> words, boolean inDescription) {
        String text = (o.name + (inDescription ? " " + o.description : "")).toLowerCase(Locale.ROOT);
        int n = 0;
        for (String w : words) if (text.contains(w)) n++;
        return n;
    }

    /** Filter ids: price (range), offerType (buyNow/auction), offerOptions, condition (new/used), city, else a parameter's name. */
    private Predicate<Offer> filters(JsonArray filters) {
        Predicate<Offer> all = o -> true;
        for (JsonElement e : filters) {
            JsonObject f = e.getAsJsonObject();
            String id = str(f, "id");
            List<String> values = new ArrayList<>();
            if (f.has("values") && f.get("values").isJsonArray()) f.getAsJsonArray("values").forEach(v -> values.add(v.getAsString()));
            JsonObject range = f.has("range") && f.get("range").isJsonObject() ? f.getAsJsonObject("range") : null;
            if (range != null) {
                Double min = str(range, "min") == null ? null : Double.valueOf(str(range, "min"));
                Double max = str(range, "max") == null ? null : Double.valueOf(str(range, "max"));
                all = all.and(o -> (min == null || price(o) >= min) && (max == null || price(o) <= max));
            }
            if (!values.isEmpty() && id.equals("offerOptions")) all = all.and(o -> filterValues(o, id).containsAll(values));
            else if (!values.isEmpty()) all = all.and(o -> values.stream().anyMatch(v -> filterValues(o, id).contains(v)));
        }
        return all;
    }

    private List<String> filterValues(Offer o, String id) {
        List<String> v = new ArrayList<>();
        switch (id) {
            case "offerType":
                if (o.buyNowPrice != null) v.add("buyNow");
                if (o.auction) v.add("auction");
                return v;
            case "offerOptions":
                if (o.freeShipping) v.add("freeShipping");
                if (o.freeReturn) v.add("freeReturn");
                if (userById(o.seller).company) v.add("standardAllegro");
                return v;
            case "condition": v.add(o.condition == 1 ? "new" : "used"); return v;
            case "city": v.add(o.city); return v;
            default:
                for (Attr a : o.attributes) if (a.name.equals(id)) v.addAll(a.values);
                return v;
        }
    }

    /** The display names of filters, their values and sections (a parameter's name and value show as they are). */
    private String name(String id) { return data.filterNames.getOrDefault(id, id); }

    private JsonArray filterList(List<Offer> offers) {
        JsonArray out = new JsonArray();
        out.add(filter("price", "GLOBAL", "TEXTBOX", true));
        List<String> global = List.of("offerType", "offerOptions", "condition", "city");
        Set<String> ids = new LinkedHashSet<>(global);
        offers.forEach(o -> o.attributes.forEach(a -> ids.add(a.name)));
        for (String id : ids) {
            Map<String, Integer> counts = new java.util.TreeMap<>();
            for (Offer o : offers) for (String v : filterValues(o, id)) counts.merge(v, 1, Integer::sum);
            JsonObject f = filter(id, global.contains(id) ? "GLOBAL" : "CATEGORY", "CHECKBOX", false);
            counts.forEach((v, n) -> {
                JsonObject value = new JsonObject();
                value.addProperty("id", v);
                value.addProperty("name", name(v));
                value.addProperty("count", n);
                f.getAsJsonArray("values").add(value);
            });
            out.add(f);
        }
        return out;
    }

    private JsonObject filter(String id, String group, String control, boolean range) {
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("name", name(id));
        f.addProperty("group", group);
        f.addProperty("controlType", control);
        if (range) f.addProperty("dataType", "FLOAT");
        f.addProperty("range", range);
        f.add("values", new JsonArray());
        f.add("dependsOn", new JsonArray());
        f.add("excludedWith", new JsonArray());
        return f;
    }

    private JsonArray filterSections(JsonArray filters) {
        JsonArray sections = new JsonArray();
        for (String group : new String[] {"GLOBAL", "CATEGORY"}) {
            JsonObject section = new JsonObject();
            section.addProperty("name", name(group));
            JsonArray ids = new JsonArray();
            filters.forEach(f -> { if (f.getAsJsonObject().get("group").getAsString().equals(group)) ids.add(f.getAsJsonObject().get("id")); });
            section.add("groupedFiltersIds", ids);
            sections.add(section);
        }
        return sections;
    }

    private Comparator<Offer> order(String sort, List<String> words, boolean inDescription) {
        String field = sort == null ? (words.isEmpty() ? "endTime" : "relevance") : sort.split(":")[0];
        boolean desc = sort != null && sort.endsWith(":desc");
        Comparator<Offer> c;
        switch (field) {
            case "name": c = Comparator.comparing((Offer o) -> o.name.toLowerCase(Locale.ROOT)); break;
            case "price": c = Comparator.comparingDouble(Market::price); break;
            case "withDeliveryPrice": c = Comparator.comparingDouble(o -> price(o) + cheapestShipment(o)); break;
            case "popularity": c = Comparator.comparingInt((Offer o) -> o.bids.size() + o.sold); break;
            case "relevance": c = Comparator.comparingInt((Offer o) -> hits(o, words, false)).reversed(); break;
            default: c = Comparator.comparingLong(o -> o.endingTime);
        }
        return desc && !field.equals("relevance") ? c.reversed() : c;
    }

    private JsonObject searchCategories(List<Offer> found, String categoryId) {
        JsonArray path = new JsonArray();
        for (Category c = categoryId == null ? null : category(categoryId); c != null; c = c.parent == null ? null : category(c.parent)) {
            path.add(searchCategory(c, found));
        }
        JsonArray ordered = new JsonArray();
        for (int i = path.size() - 1; i >= 0; i--) ordered.add(path.get(i));
        JsonArray subcategories = new JsonArray();
        for (Category c : data.categories) {
            if (categoryId == null ? c.parent != null : !categoryId.equals(c.parent)) continue;
            JsonObject j = searchCategory(c, found);
            if (j.get("itemsCount").getAsInt() > 0) subcategories.add(j);
        }
        JsonObject out = new JsonObject();
        out.add("path", ordered);
        out.add("subcategories", subcategories);
        return out;
    }

    private JsonObject searchCategory(Category c, List<Offer> found) {
        JsonObject j = new JsonObject();
        j.addProperty("id", c.id);
        j.addProperty("name", c.name);
        j.addProperty("parentId", c.parent == null ? "0" : c.parent); // the app's root id
        j.addProperty("itemsCount", found.stream().filter(o -> inCategory(o, c.id)).count());
        return j;
    }

    // ---- offers ----

    JsonObject offerJson(Offer o, String base) {
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("name", o.name);
        j.addProperty("secondsLeft", Math.max(0, o.endingTime - nowSeconds()));
        j.addProperty("endingTime", o.endingTime);
        j.addProperty("buyNow", o.buyNowPrice != null);
        j.addProperty("auction", o.auction);
        j.addProperty("allegroStandard", userById(o.seller).company);
        JsonObject bids = new JsonObject();
        bids.addProperty("count", o.bids.size());
        JsonArray highest = new JsonArray();
        Bid top = highest(o);
        if (top != null) highest.add(baseUser(userById(top.user)));
        bids.add("highestBids", highest);
        j.add("bids", bids);
        j.add("mainImage", image(o, 1, base));
        JsonObject prices = new JsonObject();
        if (o.buyNowPrice != null) prices.addProperty("buyNow", o.buyNowPrice);
        if (o.auction) prices.addProperty("bid", price(o));
        prices.addProperty("cheapestShipment", cheapestShipment(o));
        j.add("prices", prices);
        j.addProperty("paymentPossible", true);
        j.add("variants", o.variants);
        j.addProperty("condition", o.condition);
        j.addProperty("freeShipping", o.freeShipping);
        j.addProperty("freeReturn", o.freeReturn);
        JsonObject features = new JsonObject();
        features.addProperty("bold", false);
        features.addProperty("highlight", false);
        j.add("features", features);
        JsonObject location = new JsonObject();
        location.addProperty("country", userById(o.seller).country);
        location.addProperty("city", o.city);
        j.add("location", location);
        return j;
    }

    private JsonElement offerDetails(Request r, Offer o) {
        o.views++;
        User me = signedIn(r);
        JsonObject j = offerJson(o, r.base);
        JsonObject description = new JsonObject();
        description.addProperty("html", "<p>" + o.description + "</p>");
        description.addProperty("plainText", o.description);
        j.add("description", description);
        User seller = userById(o.seller);
        JsonObject s = baseUser(seller);
        s.addProperty("rating", seller.rating);
        if (seller.company) {
            JsonObject company = new JsonObject();
            company.addProperty("name", seller.login);
            company.addProperty("city", o.city);
            s.add("company", company);
        }
        j.add("seller", s);
        j.addProperty("views", o.views);
        JsonArray shipments = new JsonArray();
        Ship cheapest = null;
        for (Ship sh : o.shipments) {
            JsonObject x = new JsonObject();
            x.addProperty("id", sh.id);
            x.addProperty("name", sh.name);
            x.addProperty("cost", o.freeShipping ? 0 : sh.price);
            x.addProperty("costForAnother", 0.0);
            x.addProperty("freeShipping", o.freeShipping);
            x.addProperty("selfPickup", false);
            JsonObject fulfillment = new JsonObject();
            fulfillment.addProperty("maxHours", 24);
            x.add("fulfillmentTime", fulfillment);
            shipments.add(x);
            if (cheapest == null || sh.price < cheapest.price) cheapest = sh;
        }
        JsonObject ship = new JsonObject();
        ship.add("inAdvancePaymentShipments", shipments);
        ship.add("onDeliveryPaymentShipments", new JsonArray());
        JsonObject cheapestIds = new JsonObject();
        if (cheapest != null) cheapestIds.addProperty("inAdvance", cheapest.id);
        ship.add("cheapestShipmentsId", cheapestIds);
        ship.addProperty("fastestDeliveryHours", 24);
        ship.addProperty("abroadShipment", false);
        j.add("shipments", ship);
        JsonObject payments = new JsonObject();
        payments.add("accountNumbers", new JsonArray());
        payments.addProperty("vatInvoice", seller.company);
        JsonArray poses = new JsonArray();
        JsonObject pos = new JsonObject();
        pos.addProperty("id", "pos-" + seller.id);
        poses.add(pos);
        payments.add("payuPoses", poses);
        j.add("payments", payments);
        JsonArray gallery = new JsonArray();
        for (int i = 1; i <= o.images; i++) gallery.add(image(o, i, r.base));
        j.add("gallery", gallery);
        JsonObject quantities = new JsonObject();
        quantities.addProperty("available", o.quantity);
        quantities.addProperty("sold", o.sold);
        quantities.addProperty("type", "ITEM");
        j.add("quantities", quantities);
        j.add("attributes", GSON.toJsonTree(o.attributes));
        JsonObject status = new JsonObject();
        status.addProperty("code", active(o) ? "ACTIVE" : "ENDED");
        j.add("status", status);
        if (me != null) j.addProperty("isWatched", watched(me).contains(o.id));
        JsonArray crumbs = new JsonArray();
        for (Category c = category(o.category); c != null; c = c.parent == null ? null : category(c.parent)) crumbs.add(categoryJson(c));
        JsonArray ordered = new JsonArray();
        for (int i = crumbs.size() - 1; i >= 0; i--) ordered.add(crumbs.get(i));
        JsonObject breadcrumbs = new JsonObject();
        breadcrumbs.add("breadcrumbs", ordered);
        j.add("categories", breadcrumbs);
        if (o.auction) j.getAsJsonObject("prices").addProperty("minimumBid", minimumBid(o));
        return j;
    }

    private static JsonObject baseUser(User u) {
        JsonObject j = new JsonObject();
        j.addProperty("id", u.id);
        j.addProperty("login", u.login);
        return j;
    }

    private static JsonObject image(Offer o, int n, String base) {
        JsonObject j = new JsonObject();
        for (String size : new String[] {"small", "medium", "large"}) {
            j.addProperty(size, base + "/img/" + o.id + "/" + n + "/" + size + ".png");
        }
        return j;
    }

    static final class ImageAnswer extends RuntimeException {
        final Answer answer;
        ImageAnswer(Answer answer) { this.answer = answer; }
    }

    /** A placeholder picture: one solid colour per offer, darker for each further gallery image. */
    private Answer image(String offerId, int n, String size) {
        Offer o = offer(offerId);
        int side = size.equals("small") ? 64 : size.equals("medium") ? 200 : 400;
        Color c = new Color(Integer.parseInt(o.colour, 16));
        for (int i = 1; i < n; i++) c = c.darker();
        BufferedImage img = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, side, side);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Answer(200, null, out.toByteArray(), "image/png");
    }

    private JsonElement bidList(Offer o) {
        JsonArray bids = new JsonArray();
        o.bids.stream().sorted(Comparator.comparingDouble((Bid b) -> b.price).reversed()).forEach(b -> {
            JsonObject j = new JsonObject();
            j.addProperty("userName", userById(b.user).login);
            j.addProperty("quantity", b.quantity);
            j.addProperty("price", b.price);
            j.addProperty("time", b.time);
            bids.add(j);
        });
        JsonObject out = new JsonObject();
        out.add("bids", bids);
        return out;
    }

    private void checkCanTrade(User me, Offer o, long quantity) {
        if (!active(o)) throw new Failure(422, OFFER_UNAVAILABLE, "The offer has ended");
        if (o.seller.equals(me.id)) throw new Failure(422, "OWN_OFFER", "You cannot buy your own offer");
        if (quantity < 1 || quantity > o.quantity) throw new Failure(422, "WRONG_QUANTITY", "Only " + o.quantity + " available");
    }

    private JsonElement bid(Request r, Offer o) {
        User me = user(r);
        long quantity = Long.parseLong(r.body("quantity"));
        double price = Double.parseDouble(r.body("price"));
        if (!o.auction) throw new Failure(422, "NOT_AUCTION", "The offer takes no bids");
        checkCanTrade(me, o, quantity);
        if (price < minimumBid(o)) throw new Failure(422, BID_TOO_LOW, "The lowest bid is " + minimumBid(o));
        Bid b = new Bid();
        b.user = me.id;
        b.price = price;
        b.quantity = quantity;
        b.time = nowSeconds();
        o.bids.add(b);
        JsonObject out = new JsonObject();
        out.addProperty("message", "Your bid of " + price + " leads; the next bid must be at least " + minimumBid(o));
        return out;
    }

    private JsonElement buy(Request r, Offer o) {
        User me = user(r);
        long quantity = Long.parseLong(r.body("quantity"));
        double price = Double.parseDouble(r.body("price"));
        if (o.buyNowPrice == null) throw new Failure(422, "NOT_BUY_NOW", "The offer cannot be bought now");
        checkCanTrade(me, o, quantity);
        if (price != o.buyNowPrice) throw new Failure(422, "PRICE_CHANGED", "The price is " + o.buyNowPrice);
        o.quantity -= quantity;
        o.sold += quantity;
        if (o.quantity == 0) o.endingTime = nowSeconds();
        Payment p = new Payment();
        p.id = "p" + (sequence++);
        p.user = me.id;
        p.offer = o.id;
        p.quantity = quantity;
        p.amount = price * quantity;
        p.shipment = cheapestShipment(o);
        p.status = "STARTED";
        p.time = nowSeconds();
        data.payments.add(p);
        Waiting w = new Waiting();
        w.offer = o.id;
        w.from = me.id;
        w.to = o.seller;
        data.waitingComments.add(w);
        JsonObject out = new JsonObject();
        out.addProperty("message", "Bought " + quantity + " x " + o.name);
        out.addProperty("deal", p.id);
        return out;
    }

    private JsonElement message(Request r, Offer o) {
        User me = user(r);
        String text = r.body("message");
        if (text == null || text.trim().isEmpty()) throw new Failure(422, "EMPTY_MESSAGE", "Write a message");
        JsonObject out = new JsonObject();
        out.addProperty("id", "m" + (sequence++));
        out.addProperty("from", me.login);
        out.addProperty("to", userById(o.seller).login);
        JsonObject sent = out.deepCopy();
        sent.addProperty("offer", o.id);
        sent.addProperty("text", text);
        messages.add(sent);
        return out;
    }

    /** The messages that buyers sent to sellers about offers, oldest first. */
    public synchronized List<JsonObject> messages() {
        return new ArrayList<>(messages);
    }

    // ---- categories, suggestions, users ----

    private JsonObject categoryJson(Category c) {
        JsonObject j = new JsonObject();
        j.addProperty("id", c.id);
        j.addProperty("name", c.name);
        j.addProperty("parent", c.parent);
        j.addProperty("children", data.categories.stream().anyMatch(x -> c.id.equals(x.parent)));
        return j;
    }

    private JsonElement categories(String parent) {
        if ("0".equals(parent)) parent = null; // the app's id of the root
        if (parent != null && category(parent) == null) throw new Failure(404, "CATEGORY_NOT_FOUND", "No category " + parent);
        JsonArray list = new JsonArray();
        for (Category c : data.categories) {
            if (parent == null ? c.parent != null : !parent.equals(c.parent)) continue;
            list.add(categoryJson(c));
        }
        JsonObject out = new JsonObject();
        out.add("categories", list);
        return out;
    }

    private JsonElement suggests(Request r) {
        List<String> words = words(r.q("searchString"));
        int limit = r.qi("limit", 10);
        JsonArray list = new JsonArray();
        Set<String> seen = new TreeSet<>();
        for (Offer o : data.offers) {
            if (!active(o) || words.isEmpty() || hits(o, words, false) < words.size() || list.size() >= limit) continue;
            String phrase = o.name.toLowerCase(Locale.ROOT);
            if (!seen.add(phrase)) continue;
            JsonObject s = new JsonObject();
            s.addProperty("type", 1);
            s.addProperty("phrase", phrase);
            Category c = category(o.category);
            JsonObject cat = new JsonObject();
            cat.addProperty("id", c.id);
            cat.addProperty("name", c.name);
            s.add("category", cat);
            list.add(s);
        }
        JsonObject out = new JsonObject();
        out.add("suggests", list);
        return out;
    }

    private JsonElement userJson(User u) {
        JsonObject j = baseUser(u);
        j.addProperty("company", u.company);
        j.addProperty("country", u.country);
        j.addProperty("rating", u.rating);
        j.addProperty("allegroStandard", u.company);
        if (u.saleRegulation != null) j.addProperty("saleRegulation", u.saleRegulation);
        JsonObject feedbacks = new JsonObject();
        List<Comment> received = data.comments.stream().filter(c -> c.to.equals(u.id)).collect(Collectors.toList());
        feedbacks.addProperty("all", received.size());
        for (String type : new String[] {"POSITIVE", "NEUTRAL", "NEGATIVE"}) {
            List<Comment> of = received.stream().filter(c -> c.type.equals(type)).collect(Collectors.toList());
            long week = nowSeconds() - 7 * 24 * 3600, month = nowSeconds() - 30 * 24 * 3600;
            JsonObject stats = new JsonObject();
            stats.addProperty("lastWeek", of.stream().filter(c -> c.time >= week).count());
            stats.addProperty("lastMonth", of.stream().filter(c -> c.time >= month).count());
            stats.addProperty("all", of.size());
            stats.addProperty("asSeller", of.stream().filter(c -> offer(c.offer).seller.equals(u.id)).count());
            stats.addProperty("asBuyer", of.stream().filter(c -> !offer(c.offer).seller.equals(u.id)).count());
            stats.addProperty("percent", received.isEmpty() ? 0 : 100.0 * of.size() / received.size());
            feedbacks.add(type.toLowerCase(Locale.ROOT), stats);
        }
        j.add("feedbacks", feedbacks);
        return j;
    }

    private JsonElement balance(Request r) {
        JsonObject out = new JsonObject();
        out.addProperty("balance", user(r).balance);
        return out;
    }

    // ---- watching ----

    private Set<String> watched(User u) {
        return watched.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
    }

    private static List<String> ids(String commaList) {
        List<String> ids = new ArrayList<>();
        if (commaList != null) for (String s : commaList.split(",")) if (!s.trim().isEmpty()) ids.add(s.trim());
        return ids;
    }

    private JsonElement watch(Request r) {
        Set<String> mine = watched(user(r));
        JsonArray added = new JsonArray();
        for (String id : ids(r.body("offers"))) {
            Offer o = data.offers.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
            String status = o == null ? "WRONG_ID" : mine.contains(id) ? "ALREADY_WATCHED"
                    : !active(o) ? "OFFER_FINISHED" : "OK";
            if (status.equals("OK")) mine.add(id);
            JsonObject j = new JsonObject();
            j.addProperty("id", id);
            j.addProperty("status", status);
            added.add(j);
        }
        JsonObject out = new JsonObject();
        out.add("added", added);
        return out;
    }

    private JsonElement unwatch(Request r) {
        Set<String> mine = watched(user(r));
        JsonArray removed = new JsonArray();
        for (String id : ids(r.q("offers"))) {
            Offer o = data.offers.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
            String status = !mine.remove(id) ? "NOT_IN_WATCHED" : o != null && active(o) ? "REMOVED_FROM_ACTIVE" : "REMOVED_FROM_FINISHED";
            JsonObject j = new JsonObject();
            j.addProperty("id", id);
            j.addProperty("status", status);
            removed.add(j);
        }
        JsonObject out = new JsonObject();
        out.add("removed", removed);
        return out;
    }

    // ---- my lists: watched/active, watched/finished, bids/active, bids/lost, bought, sale/active, sale/sold, sale/lost, sale/future ----

    private JsonElement myOffers(Request r, String bookmark) {
        User me = user(r);
        Predicate<Offer> which;
        switch (bookmark) {
            case "watched/active": which = o -> watched(me).contains(o.id) && active(o); break;
            case "watched/finished": which = o -> watched(me).contains(o.id) && !active(o); break;
            case "bids/active": which = o -> active(o) && o.bids.stream().anyMatch(b -> b.user.equals(me.id)); break;
            case "bids/lost": which = o -> !active(o) && o.bids.stream().anyMatch(b -> b.user.equals(me.id))
                    && !highest(o).user.equals(me.id); break;
            case "bought": which = o -> data.payments.stream().anyMatch(p -> p.user.equals(me.id) && p.offer.equals(o.id))
                    || !o.bids.isEmpty() && !active(o) && highest(o).user.equals(me.id); break;
            case "sale/active": which = o -> o.seller.equals(me.id) && active(o); break;
            case "sale/sold": which = o -> o.seller.equals(me.id) && (o.sold > 0 || !active(o) && !o.bids.isEmpty()); break;
            case "sale/lost": which = o -> o.seller.equals(me.id) && !active(o) && o.sold == 0 && o.bids.isEmpty(); break;
            case "sale/future": which = o -> false; break;
            default: return null;
        }
        List<String> words = words(r.q("searchString"));
        String category = r.q("category");
        List<Offer> found = data.offers.stream().filter(which)
                .filter(o -> hits(o, words, false) == words.size())
                .filter(o -> category == null || category.equals("0") /* the root */ || inCategory(o, category))
                .sorted(order(r.q("sort"), words, false)).collect(Collectors.toList());
        JsonArray offers = new JsonArray();
        found.stream().skip(r.qi("offset", 0)).limit(r.qi("limit", 20)).forEach(o -> offers.add(myOfferJson(o, r.base)));
        JsonObject out = new JsonObject();
        out.addProperty("itemsCount", found.size());
        out.add("offers", offers);
        return out;
    }

    /** The buyers of one of my offers: who paid for it, and the winner of an ended auction. */
    private JsonElement contractors(Request r, Offer o) {
        User me = user(r);
        if (!o.seller.equals(me.id)) throw new Failure(403, "NOT_OWNER", "Not your offer");
        Map<String, Long> bought = new LinkedHashMap<>();
        // a payment that took purchases over holds the same items: they count once; a cancelled one buys nothing
        data.payments.stream().filter(p -> o.id.equals(p.offer) && !p.status.equals("CANCELED") && data.payments.stream().noneMatch(x -> p.id.equals(x.takenBy)))
                .forEach(p -> bought.merge(p.user, p.quantity, Long::sum));
        if (!active(o) && !o.bids.isEmpty()) bought.merge(highest(o).user, Math.max(1, highest(o).quantity), Long::sum);
        JsonArray out = new JsonArray();
        bought.forEach((id, quantity) -> {
            User u = userById(id);
            JsonObject j = new JsonObject();
            j.addProperty("id", u.id);
            j.addProperty("login", u.login);
            j.addProperty("email", u.email);
            j.addProperty("quantity", quantity);
            out.add(j);
        });
        return out;
    }

    private JsonObject myOfferJson(Offer o, String base) {
        JsonObject j = offerJson(o, base);
        j.addProperty("views", o.views);
        j.addProperty("category", Integer.parseInt(o.category));
        JsonObject quantities = new JsonObject();
        quantities.addProperty("available", o.quantity);
        quantities.addProperty("type", "ITEM");
        quantities.addProperty("sold", o.sold);
        j.add("quantities", quantities);
        j.addProperty("watchersCount", watched.values().stream().filter(w -> w.contains(o.id)).count());
        j.addProperty("withoutFinishDate", false);
        return j;
    }

    private JsonElement endOwnOffer(Request r, Offer o) {
        User me = user(r);
        if (!o.seller.equals(me.id)) throw new Failure(403, "NOT_OWNER", "Not your offer");
        if (!active(o)) throw new Failure(422, OFFER_UNAVAILABLE, "The offer has ended");
        if (Boolean.parseBoolean(r.q("cancelBids"))) o.bids.clear();
        o.endingTime = nowSeconds();
        JsonObject out = new JsonObject();
        out.addProperty("id", o.id);
        out.addProperty("status", "ENDED");
        return out;
    }

    // ---- comments ----

    private JsonElement comment(Request r) {
        User me = user(r);
        String offerId = r.body("offerId"), to = r.body("userId"), type = r.body("type"), text = r.body("text");
        Waiting w = data.waitingComments.stream()
                .filter(x -> x.offer.equals(offerId) && x.from.equals(me.id) && x.to.equals(to)).findFirst()
                .orElseThrow(() -> new Failure(422, "COMMENT_NOT_ALLOWED", "No comment is awaited for this offer"));
        if (text == null || text.trim().isEmpty()) throw new Failure(422, "EMPTY_COMMENT", "Write a comment");
        // the app sends the type's code: 1 positive, 2 neutral, 3 negative
        if (type != null && type.matches("[123]")) type = List.of("POSITIVE", "NEUTRAL", "NEGATIVE").get(Integer.parseInt(type) - 1);
        if (type == null || !List.of("POSITIVE", "NEUTRAL", "NEGATIVE").contains(type.toUpperCase(Locale.ROOT))) {
            throw new Failure(422, "WRONG_TYPE", "Unknown comment type " + type);
        }
        data.waitingComments.remove(w);
        Comment c = new Comment();
        c.id = "c" + (sequence++);
        c.offer = offerId;
        c.from = me.id;
        c.to = to;
        c.type = type.toUpperCase(Locale.ROOT);
        c.text = text.trim();
        c.time = nowSeconds();
        data.comments.add(c);
        JsonObject out = new JsonObject();
        out.addProperty("id", c.id);
        return out;
    }

    private JsonElement waitingComments(Request r) {
        User me = user(r);
        List<Waiting> mine = data.waitingComments.stream().filter(w -> w.from.equals(me.id)).collect(Collectors.toList());
        JsonArray list = new JsonArray();
        mine.stream().skip(r.qi("offset", 0)).limit(r.qi("limit", 20)).forEach(w -> {
            Offer o = offer(w.offer);
            JsonObject j = new JsonObject();
            j.addProperty("offerId", o.id);
            j.addProperty("offerTitle", o.name);
            j.addProperty("userId", w.to);
            j.addProperty("receiverType", o.seller.equals(w.to) ? "SELLER" : "BUYER");
            data.comments.stream().filter(c -> c.offer.equals(o.id) && c.from.equals(w.to) && c.to.equals(me.id))
                    .findFirst().ifPresent(c -> j.addProperty("receivedCommentType", c.type));
            j.addProperty("feedbackPossible", true);
            list.add(j);
        });
        JsonObject out = new JsonObject();
        out.addProperty("count", mine.size());
        out.add("comments", list);
        return out;
    }

    /** source: received or given; type: 1 positive, 2 neutral, 3 negative, 4 cancelled, else all. */
    private JsonElement comments(String userId, String source, Request r) {
        boolean given = source.equalsIgnoreCase("given");
        int type = r.qi("type", 0);
        String typeName = type >= 1 && type <= 4 ? new String[] {"POSITIVE", "NEUTRAL", "NEGATIVE", "CANCELLED"}[type - 1] : null;
        List<Comment> list = data.comments.stream()
                .filter(c -> (given ? c.from : c.to).equals(userId))
                .filter(c -> typeName == null || c.type.equals(typeName))
                .sorted(Comparator.comparingLong((Comment c) -> c.time).reversed()).collect(Collectors.toList());
        JsonArray comments = new JsonArray();
        list.stream().skip(r.qi("offset", 0)).limit(20).forEach(c -> comments.add(commentJson(c, given)));
        JsonObject out = new JsonObject();
        out.addProperty("count", list.size());
        out.add("comments", comments);
        return out;
    }

    private JsonObject commentJson(Comment c, boolean given) {
        JsonObject j = new JsonObject();
        j.addProperty("id", c.id);
        j.addProperty("type", c.type);
        j.addProperty("receiverType", offer(c.offer).seller.equals(c.to) ? "SELLER" : "BUYER");
        j.add("partner", userJson(userById(given ? c.to : c.from)));
        j.addProperty("description", c.text);
        j.addProperty("createdTime", c.time);
        j.addProperty("offerId", c.offer);
        j.addProperty("offerTitle", offer(c.offer).name);
        return j;
    }

    /** The rating areas a buyer rates a seller by (CommentsForm). */
    private JsonElement commentsForm() {
        JsonArray areas = new JsonArray();
        String[][] form = {{"1", "Popis zbozi"}, {"2", "Komunikace"}, {"3", "Doba dodani"}};
        for (String[] a : form) {
            JsonObject area = new JsonObject();
            area.addProperty("id", a[0]);
            area.addProperty("title", a[1]);
            JsonArray reasons = new JsonArray();
            for (String[] reason : new String[][] {{a[0] + "1", "Neodpovida"}, {a[0] + "2", "Pomale"}}) {
                JsonObject x = new JsonObject();
                x.addProperty("id", reason[0]);
                x.addProperty("title", reason[1]);
                reasons.add(x);
            }
            area.add("ratingReasons", reasons);
            areas.add(area);
        }
        JsonObject out = new JsonObject();
        out.add("ratingAreas", areas);
        return out;
    }

    // ---- coupons ----

    private JsonElement coupons(Request r) {
        User me = user(r);
        boolean onlyActive = Boolean.parseBoolean(r.q("active"));
        double amount = r.q("amount") == null ? 0 : Double.parseDouble(r.q("amount"));
        JsonArray list = new JsonArray();
        data.coupons.stream().filter(c -> c.user.equals(me.id))
                .filter(c -> !onlyActive || valid(c) && (amount <= 0 || amount >= campaign(c.campaign).minAmount))
                .forEach(c -> list.add(couponJson(c)));
        JsonObject out = new JsonObject();
        out.add("coupons", list);
        return out;
    }

    private Campaign campaign(String code) {
        return data.campaigns.stream().filter(c -> c.code.equalsIgnoreCase(String.valueOf(code))).findFirst().orElse(null);
    }

    private static boolean valid(Coupon c) { return c.activeTo > nowSeconds(); }

    private Coupon coupon(User me, String id) {
        return data.coupons.stream().filter(c -> c.id.equals(id) && c.user.equals(me.id)).findFirst()
                .orElseThrow(() -> new Failure(404, "COUPON_NOT_FOUND", "No coupon " + id));
    }

    private JsonElement generateCoupon(Request r) {
        User me = user(r);
        // the app sends the code that the user typed; it names the campaign when no campaign code comes
        String campaignCode = r.q("campaign_code") != null ? r.q("campaign_code") : r.q("coupon_code");
        Campaign campaign = campaign(campaignCode);
        if (campaign == null) throw new Failure(422, "WRONG_CAMPAIGN", "No campaign " + campaignCode);
        String code = r.q("coupon_code");
        if (data.coupons.stream().anyMatch(c -> c.user.equals(me.id) && c.campaign.equals(campaign.code))) {
            throw new Failure(422, "ALREADY_GENERATED", "You already have this campaign's coupon");
        }
        Coupon c = new Coupon();
        c.id = (code != null && !code.isEmpty() ? code : campaign.code) + "-" + me.id + "-" + (sequence++);
        c.user = me.id;
        c.campaign = campaign.code;
        c.activeTo = nowSeconds() + campaign.validDays * 24L * 3600;
        data.coupons.add(c);
        return couponJson(c);
    }

    private JsonObject couponJson(Coupon c) {
        Campaign campaign = campaign(c.campaign);
        JsonObject j = new JsonObject();
        j.addProperty("id", c.id);
        j.addProperty("name", campaign.name);
        j.addProperty("description", campaign.description);
        j.addProperty("valid", valid(c));
        JsonObject discount = new JsonObject();
        discount.addProperty("value", campaign.value);
        discount.addProperty("type", String.valueOf(campaign.type));
        j.add("discount", discount);
        j.addProperty("activeTo", isoTime(c.activeTo));
        return j;
    }

    // ---- payments (the stand-in never takes money: a payment stays unpaid) ----

    /** How many of an offer the user has bought and not paid yet (1 when none), each once: a payment takes over what it covers. */
    private long unpaid(User me, Offer o) {
        return Math.max(1, unpaidRecords(me, o).mapToLong(p -> p.quantity).sum());
    }

    private Stream<Payment> unpaidRecords(User me, Offer o) {
        return data.payments.stream().filter(p -> p.user.equals(me.id) && o.id.equals(p.offer) && p.status.equals("STARTED") && p.takenBy == null);
    }

    private JsonElement paymentForm(Request r) {
        User me = user(r);
        Map<String, JsonObject> sellers = new LinkedHashMap<>();
        double total = 0;
        for (String id : ids(String.valueOf(r.q("offers")).replace("[", "").replace("]", ""))) {
            Offer o = offer(id);
            if (o.buyNowPrice == null && (o.bids.isEmpty() || active(o) || !highest(o).user.equals(me.id))) {
                throw new Failure(422, OFFER_UNAVAILABLE, "Offer " + id + " cannot be paid");
            }
            User seller = userById(o.seller);
            JsonObject s = sellers.computeIfAbsent(seller.id, k -> {
                JsonObject x = new JsonObject();
                x.addProperty("id", seller.id);
                x.addProperty("name", seller.login);
                x.addProperty("totalCost", 0.0);
                x.add("offers", new JsonArray());
                JsonObject shipments = new JsonObject();
                shipments.add("inAdvance", new JsonArray());
                shipments.add("onDelivery", new JsonArray());
                shipments.add("otherDelivery", new JsonArray());
                x.add("shipments", shipments);
                JsonObject delivery = new JsonObject();
                delivery.add("pickupPointsInAdvance", new JsonArray());
                delivery.add("pickupPointsOnDelivery", new JsonArray());
                x.add("generalDelivery", delivery);
                return x;
            });
            JsonObject offer = new JsonObject();
            offer.addProperty("id", o.id);
            offer.addProperty("name", o.name);
            offer.addProperty("unitPrice", price(o));
            offer.addProperty("quantity", unpaid(me, o));
            offer.addProperty("vatInvoice", seller.company);
            offer.add("mainImage", image(o, 1, r.base));
            s.getAsJsonArray("offers").add(offer);
            double cost = price(o) * unpaid(me, o);
            s.addProperty("totalCost", s.get("totalCost").getAsDouble() + cost);
            total += cost;
            for (Ship sh : o.shipments) {
                JsonObject x = new JsonObject();
                x.addProperty("id", sh.id);
                x.addProperty("name", sh.name);
                x.addProperty("cost", o.freeShipping ? 0 : sh.price);
                x.addProperty("payu", true);
                x.addProperty("transfer", true);
                // a shipment that pickup points serve is delivered to the point the buyer picks
                boolean pickup = data.pickupPoints.stream().anyMatch(p -> p.shipments.contains(sh.id));
                x.addProperty("onSitePickup", pickup);
                JsonArray into = s.getAsJsonObject("shipments").getAsJsonArray("inAdvance");
                if (!into.contains(x)) into.add(x);
                JsonArray points = s.getAsJsonObject("generalDelivery").getAsJsonArray("pickupPointsInAdvance");
                if (pickup && !points.contains(x)) points.add(x);
            }
        }
        final double sum = total;
        JsonObject out = new JsonObject();
        out.add("sellers", GSON.toJsonTree(sellers.values()));
        // the user's usable coupons, one variant per campaign: its discount on this sum and the coupons' ids
        JsonObject coupons = new JsonObject();
        JsonArray variants = new JsonArray();
        Map<String, List<String>> byCampaign = new LinkedHashMap<>();
        data.coupons.stream().filter(c -> c.user.equals(me.id) && valid(c) && sum >= campaign(c.campaign).minAmount)
                .forEach(c -> byCampaign.computeIfAbsent(c.campaign, k -> new ArrayList<>()).add(c.id));
        byCampaign.forEach((code, ids) -> {
            Campaign campaign = campaign(code);
            JsonObject variant = new JsonObject();
            variant.addProperty("id", code);
            variant.addProperty("name", campaign.name);
            variant.addProperty("type", campaign.type == 1 ? "UNKNOWN" : "PERCENT");
            variant.addProperty("value", campaign.value);
            variant.addProperty("discountAmount", campaign.type == 1 ? Math.min(sum, campaign.value) : sum * campaign.value / 100);
            variant.addProperty("count", ids.size());
            variant.add("couponIds", GSON.toJsonTree(ids));
            variants.add(variant);
        });
        coupons.addProperty("status", variants.size() > 0 ? "1" : "2");
        coupons.add("variants", variants);
        out.add("coupons", coupons);
        JsonObject discounts = new JsonObject();
        discounts.add("discounts", new JsonArray());
        out.add("discounts", discounts);
        JsonObject methods = new JsonObject();
        for (String[] k : PAYMENT_METHODS) {
            if (!methods.has(k[0])) methods.add(k[0], new JsonArray());
            JsonObject method = new JsonObject();
            method.addProperty("id", k[1]);
            method.addProperty("name", k[2]);
            methods.getAsJsonArray(k[0]).add(method);
        }
        for (String k : new String[] {"payuPaymentMethods", "onDeliveryPaymentMethods", "pexPaymentMethods"}) methods.add(k, new JsonArray());
        // a user with a stored bank account may pay from it (PEX)
        if (me.bankAccounts.size() > 0) methods.getAsJsonArray("pexPaymentMethods").add(GSON.toJsonTree(Map.of("id", "pex", "name", "Platba z uctu")));
        out.add("paymentMethods", methods);
        // the payment points of sale that a card is registered with, one per seller
        JsonObject poses = new JsonObject();
        JsonArray posList = new JsonArray();
        for (String sellerId : sellers.keySet()) {
            JsonObject pos = new JsonObject();
            pos.addProperty("id", "pos-" + sellerId);
            posList.add(pos);
        }
        poses.add("payuPoses", posList);
        out.add("payuPosesCollection", poses);
        JsonArray stored = new JsonArray();
        if (cards.containsKey(me.id)) stored.add(cards.get(me.id));
        out.add("storedCards", stored);
        out.add("storedBankAccounts", me.bankAccounts);
        out.add("buyerAddresses", new JsonArray());
        return out;
    }

    private static final String[][] PAYMENT_METHODS = {{"bankPaymentMethods", "m", "mBank"}, {"bankPaymentMethods", "f", "Fio banka"},
            {"cardPaymentMethods", "c", "Platebni karta"}, {"bankTransferPaymentMethods", "t", "Bankovni prevod"}};

    /** Starts a payment for the sellers' offers, shipments and coupon; the stand-in leaves it unpaid. */
    private JsonElement pay(Request r) {
        User me = user(r);
        JsonObject in = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject();
        if (!in.has("sellers") || in.getAsJsonArray("sellers").size() == 0) throw new Failure(422, "NO_SELLERS", "Nothing to pay");
        Payment p = new Payment();
        p.id = "p" + (sequence++);
        p.user = me.id;
        p.status = "STARTED";
        p.time = nowSeconds();
        List<Payment> covered = new ArrayList<>();
        for (JsonElement s : in.getAsJsonArray("sellers")) {
            JsonObject seller = s.getAsJsonObject();
            if (seller.has("offerIds")) for (JsonElement id : seller.getAsJsonArray("offerIds")) {
                Offer offer = offer(id.getAsString());
                p.offer = offer.id;
                p.quantity += unpaid(me, offer);
                p.amount += price(offer) * unpaid(me, offer);
                unpaidRecords(me, offer).forEach(covered::add);
            }
            if (seller.has("shipment")) p.shipment += seller.getAsJsonObject("shipment").get("cost").getAsDouble();
        }
        Campaign campaign = in.has("coupon") && !in.get("coupon").isJsonNull()
                ? data.coupons.stream().filter(c -> c.id.equals(in.get("coupon").getAsString()) && c.user.equals(me.id) && valid(c))
                        .map(c -> campaign(c.campaign)).findFirst()
                        .orElseThrow(() -> new Failure(422, "WRONG_COUPON", "The coupon cannot be used"))
                : null;
        p.shipmentAddress = in.has("shipmentAddress") && in.get("shipmentAddress").isJsonObject() ? in.getAsJsonObject("shipmentAddress") : null;
        p.contactPhone = str(in, "contactPhone");
        // paying through a bank keeps the buyer's account there, to pay from it the next time (PEX)
        for (String[] k : PAYMENT_METHODS) if (k[0].equals("bankPaymentMethods") && k[1].equals(str(in, "paymentMethodId")) && me.bankAccounts.size() == 0) {
            me.bankAccounts.add(GSON.toJsonTree(Map.of("id", "ba" + (sequence++), "mask", "****" + me.id, "name", "Ucet v " + k[2], "providerId", k[1], "gatewayEnabled", true)));
        }
        if (campaign != null) p.amount -= campaign.type == 1 ? Math.min(p.amount, campaign.value) : p.amount * campaign.value / 100;
        // the payment takes over the purchases (and earlier payments) whose items it counts
        covered.forEach(x -> x.takenBy = p.id);
        data.payments.add(p);
        JsonObject out = new JsonObject();
        out.addProperty("id", p.id);
        // what the app continues with: a card payment asks for the CVV on the payment server
        // stand-in (payu.server.url), any other method opens that server's pay page
        String payu = System.getProperty("payu.server.url", "http://127.0.0.1:8091");
        if (in.has("cardPayment")) {
            JsonObject card = new JsonObject();
            card.addProperty("status", "CVV_WARNING");
            card.addProperty("redirectUrl", payu + "/cvv/confirm?refReqId=" + p.id);
            out.add("cardPayment", card);
        } else {
            JsonObject links = new JsonObject();
            links.addProperty("url", payu + "/paybylink");
            String back = r.base + "/payments/" + p.id + "/";
            links.addProperty("successUrl", back + "paid");
            links.addProperty("failUrl", back + "unpaid");
            JsonArray parameters = new JsonArray();
            for (String[] kv : new String[][] {{"orderId", p.id}, {"amount", String.valueOf(p.amount + p.shipment)}, {"continueUrl", back}}) {
                JsonObject x = new JsonObject();
                x.addProperty("key", kv[0]);
                x.addProperty("value", kv[1]);
                parameters.add(x);
            }
            links.add("parameters", parameters);
            out.add("payuLinks", links);
        }
        return out;
    }

    private Payment payment(User me, String id) {
        return data.payments.stream().filter(p -> p.id.equals(id) && p.user.equals(me.id)).findFirst()
                .orElseThrow(() -> new Failure(404, "PAYMENT_NOT_FOUND", "No payment " + id));
    }

    private JsonElement myPayments(Request r) {
        User me = user(r);
        long from = r.q("timeFrom") == null ? 0 : Long.parseLong(r.q("timeFrom"));
        JsonArray list = new JsonArray();
        // what a payment took over is listed in that payment
        data.payments.stream().filter(p -> p.user.equals(me.id) && p.time >= from && p.takenBy == null)
                .sorted(Comparator.comparingLong((Payment p) -> p.time).reversed())
                .skip(r.qi("offset", 0)).limit(r.qi("limit", 20)).forEach(p -> list.add(paymentJson(p)));
        JsonObject out = new JsonObject();
        out.add("payments", list);
        return out;
    }

    private JsonObject paymentJson(Payment p) {
        JsonObject j = new JsonObject();
        j.addProperty("id", p.id);
        j.addProperty("typeName", "PayU");
        j.addProperty("status", p.status);
        j.addProperty("createdTime", p.time);
        j.addProperty("amount", p.amount);
        j.addProperty("totalCost", p.amount + p.shipment);
        j.addProperty("surcharge", false);
        JsonArray sellers = new JsonArray();
        if (p.offer != null) {
            Offer offer = offer(p.offer);
            JsonObject o = new JsonObject();
            o.addProperty("id", p.offer);
            o.addProperty("name", offer.name);
            o.addProperty("quantity", p.quantity);
            o.addProperty("cost", p.amount);
            JsonArray offers = new JsonArray();
            offers.add(o);
            JsonObject seller = new JsonObject();
            seller.addProperty("id", offer.seller);
            seller.addProperty("name", userById(offer.seller).login);
            seller.add("offers", offers);
            seller.addProperty("totalShipmentsCost", p.shipment);
            seller.addProperty("totalCost", p.amount + p.shipment);
            seller.add("surcharges", new JsonArray());
            seller.addProperty("sentBySeller", false);
            // the offer's shipment whose price the payment paid
            offer.shipments.stream().filter(x -> x.price == p.shipment).findFirst().ifPresent(x -> {
                JsonObject shipment = new JsonObject();
                shipment.addProperty("id", x.id);
                shipment.addProperty("name", x.name);
                seller.add("shipment", shipment);
            });
            sellers.add(seller);
        }
        j.add("sellers", sellers);
        JsonObject shipmentDetails = new JsonObject();
        shipmentDetails.add("address", p.shipmentAddress != null ? p.shipmentAddress : new JsonObject());
        shipmentDetails.addProperty("phone", p.contactPhone);
        shipmentDetails.addProperty("createdTime", p.time);
        j.add("shipmentDetails", shipmentDetails);
        return j;
    }

    private JsonElement cancelPayment(Request r, Payment p) {
        if (!p.status.equals("STARTED")) throw new Failure(422, NOT_CANCELLABLE, "Payment " + p.id + " is " + p.status);
        p.status = "CANCELED";
        // what it took over passes to the payment that took this one over, or is unpaid again
        data.payments.stream().filter(x -> p.id.equals(x.takenBy)).forEach(x -> x.takenBy = p.takenBy);
        return paymentJson(p);
    }

    // ---- pickup points ----

    private Point point(String id) {
        return data.pickupPoints.stream().filter(p -> p.id.equals(id)).findFirst()
                .orElseThrow(() -> new Failure(404, "POINT_NOT_FOUND", "No pickup point " + id));
    }

    private static List<String> listText(String text) {
        return text == null || text.equals("null") ? null : ids(text.replace("[", "").replace("]", ""));
    }

    private JsonElement pickupPoints(Request r) {
        double nwLat = Double.parseDouble(r.q("nwLat")), nwLon = Double.parseDouble(r.q("nwLon"));
        double seLat = Double.parseDouble(r.q("seLat")), seLon = Double.parseDouble(r.q("seLon"));
        List<String> shipments = listText(r.q("shipments")), payments = listText(r.q("payments"));
        JsonArray points = new JsonArray();
        data.pickupPoints.stream()
                .filter(p -> p.lat <= nwLat && p.lat >= seLat && p.lon >= nwLon && p.lon <= seLon)
                .filter(p -> shipments == null || shipments.isEmpty() || p.shipments.stream().anyMatch(shipments::contains))
                .filter(p -> payments == null || payments.isEmpty() || p.payments.containsAll(payments))
                .forEach(p -> {
                    JsonObject j = new JsonObject();
                    j.addProperty("id", p.id);
                    j.addProperty("name", p.name);
                    j.add("coordinate", coordinate(p.lat, p.lon));
                    points.add(j);
                });
        JsonObject out = new JsonObject();
        out.add("points", points);
        out.add("clusters", new JsonArray());
        return out;
    }

    private static JsonObject coordinate(double lat, double lon) {
        JsonObject c = new JsonObject();
        c.addProperty("lat", lat);
        c.addProperty("lon", lon);
        return c;
    }

    private static JsonObject pointJson(Point p) {
        JsonObject j = new JsonObject();
        j.addProperty("name", p.name);
        j.addProperty("description", p.name + ", " + p.street + ", " + p.city);
        JsonObject address = new JsonObject();
        address.addProperty("street", p.street);
        address.addProperty("code", p.zip);
        address.addProperty("city", p.city);
        j.add("pickupPointAddress", address);
        JsonObject times = new JsonObject();
        for (String day : new String[] {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday"}) {
            JsonObject t = new JsonObject();
            t.addProperty("from", "08:00");
            t.addProperty("to", day.equals("saturday") ? "12:00" : "18:00");
            times.add(day, t);
        }
        j.add("pickupPointOpeningTimes", times);
        JsonArray shipments = new JsonArray();
        for (String s : p.shipments) {
            JsonObject x = new JsonObject();
            x.addProperty("id", s);
            x.addProperty("shipmentPointId", p.id);
            x.add("payment", GSON.toJsonTree(p.payments));
            shipments.add(x);
        }
        j.add("pickupPointShipments", shipments);
        return j;
    }

    // ---- push topics ----

    private JsonElement registerDevice(Request r) {
        if (r.body("registerId") == null) throw new Failure(422, "NO_REGISTER_ID", "registerId is missing");
        String id = "d" + (sequence++);
        Map<String, Boolean> topics = new LinkedHashMap<>();
        data.pushTopics.forEach(t -> topics.put(t.id, t.subscribed));
        devices.put(id, topics);
        JsonObject out = new JsonObject();
        out.addProperty("deviceId", id);
        return out;
    }

    private Map<String, Boolean> device(String id) {
        Map<String, Boolean> d = devices.get(id);
        if (d == null) throw new Failure(404, "DEVICE_NOT_FOUND", "No device " + id);
        return d;
    }

    private JsonElement unregisterDevice(String id) {
        device(id);
        devices.remove(id);
        JsonObject out = new JsonObject();
        out.addProperty("deviceId", id);
        return out;
    }

    private JsonElement topics(String deviceId) {
        Map<String, Boolean> d = device(deviceId);
        JsonArray list = new JsonArray();
        for (Topic t : data.pushTopics) {
            JsonObject j = new JsonObject();
            j.addProperty("id", t.id);
            j.addProperty("title", t.title);
            j.addProperty("type", t.type);
            j.addProperty("subscribed", d.get(t.id));
            list.add(j);
        }
        JsonObject out = new JsonObject();
        out.add("subscriptions", list);
        return out;
    }

    private JsonElement subscribe(Request r, String deviceId, String topic) {
        Map<String, Boolean> d = device(deviceId);
        if (!d.containsKey(topic)) throw new Failure(404, "TOPIC_NOT_FOUND", "No topic " + topic);
        boolean on = Boolean.parseBoolean(r.body("subscribed"));
        d.put(topic, on);
        JsonObject out = new JsonObject();
        out.addProperty("subscribed", on);
        return out;
    }

    // ---- contests, payback, free returns, stored cards ----

    private JsonElement contests(Request r) {
        double total = r.q("totalPrice") == null ? 0 : Double.parseDouble(r.q("totalPrice"));
        String tag = r.q("customTag"), currency = r.q("currency");
        JsonArray list = new JsonArray();
        data.contests.stream().filter(c -> total >= c.minTotalPrice)
                .filter(c -> tag == null || c.customTag == null || tag.equals(c.customTag))
                .filter(c -> currency == null || currency.equals(c.currency))
                .forEach(c -> {
                    list.add(GSON.toJsonTree(c).getAsJsonObject());
                });
        JsonObject out = new JsonObject();
        out.add("contests", list);
        return out;
    }

    private JsonElement answer(Request r, String contestId) {
        User me = user(r);
        if (data.contests.stream().noneMatch(c -> c.id.equals(contestId))) throw new Failure(404, "CONTEST_NOT_FOUND", "No contest " + contestId);
        String answer = r.body("answer");
        if (answer == null || answer.trim().isEmpty()) throw new Failure(422, "EMPTY_ANSWER", "Write an answer");
        if (contestAnswers.putIfAbsent(contestId + "/" + me.id, answer) != null) throw new Failure(422, "ALREADY_ANSWERED", "You have answered already");
        JsonObject out = new JsonObject();
        out.addProperty("contestId", contestId);
        out.addProperty("answer", answer);
        out.addProperty("userId", me.id);
        return out;
    }

    private JsonElement paybackStatus(Request r) {
        JsonObject out = new JsonObject();
        out.addProperty("enabled", payback.contains(user(r).id));
        return out;
    }

    private JsonElement assignPayback(Request r) {
        User me = user(r);
        String deal = r.body("deal");
        if (deal == null || deal.isEmpty()) throw new Failure(422, "NO_DEAL", "deal is missing");
        JsonObject out = new JsonObject();
        out.addProperty("status", payback.add(me.id) ? "ASSIGNED" : "ALREADY_ASSIGNED");
        return out;
    }

    private JsonElement freeReturn(Request r) {
        User me = user(r);
        Offer o = offer(r.body("offerId"));
        if (!o.freeReturn) throw new Failure(422, "NO_FREE_RETURN", "The offer has no free return");
        if (data.payments.stream().noneMatch(p -> p.user.equals(me.id) && o.id.equals(p.offer))) {
            throw new Failure(422, "NOT_BOUGHT", "You did not buy this offer");
        }
        JsonObject out = new JsonObject();
        out.addProperty("offerId", o.id);
        out.addProperty("status", "ACCEPTED");
        return out;
    }

    /** The payment operator's card token, asked at the API's address: a masked number for a plausible card number. */
    private JsonElement cardToken(Request r) {
        JsonObject card = JsonParser.parseString(String.valueOf(r.body("data"))).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("card");
        String number = card.get("number").getAsString().replaceAll("\\D", "");
        boolean valid = number.length() >= 12;
        JsonObject status = new JsonObject();
        status.addProperty("statusCode", valid ? "SUCCESS" : "ERROR_VALUE_INVALID");
        status.addProperty("codeLiteral", valid ? "SUCCESS" : "ERROR_VALUE_INVALID");
        status.addProperty("code", valid ? "0" : "4004");
        JsonObject out = new JsonObject();
        out.add("status", status);
        if (valid) {
            JsonObject data = new JsonObject();
            data.addProperty("token", "TOKC_" + (sequence++));
            data.addProperty("mask", number.substring(0, 6) + "******" + number.substring(number.length() - 4));
            data.addProperty("type", number.startsWith("4") ? "VISA" : "MC");
            out.add("data", data);
        }
        return out;
    }

    private JsonElement storeCard(Request r) {
        User me = user(r);
        String mask = r.body("cardMask"), token = r.body("cardToken");
        if (mask == null || token == null) throw new Failure(422, "CARD_INCOMPLETE", "cardMask and cardToken are required");
        JsonObject card = new JsonObject();
        card.addProperty("id", "card-" + (sequence++));
        card.addProperty("mask", mask);
        cards.put(me.id, card);
        return card;
    }

    // ---- registration: a new user who can then sign in with the e-mail and password ----

    private JsonElement register(Request r) {
        String email = r.body("email"), password = r.body("password");
        boolean dryRun = "true".equals(r.q("dryRun"));
        // a dry run checks only the fields that it names in include (all of them when it names none)
        Set<String> include = dryRun && r.q("include") != null ? Set.of(r.q("include").split(",")) : Set.of("email", "password");
        if (include.contains("email") && (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) throw new Failure(422, "INVALID_EMAIL", "Wrong e-mail address");
        if (include.contains("password") && (password == null || password.length() < 6)) throw new Failure(422, "PASSWORD_TOO_SHORT", "The password needs 6 characters");
        if (include.contains("email") && data.users.stream().anyMatch(u -> email.equalsIgnoreCase(u.email))) throw new Failure(422, "EMAIL_TAKEN", "The e-mail is registered already");
        JsonObject out = new JsonObject();
        if (dryRun) return out;
        User u = new User();
        u.id = String.valueOf(sequence++);
        u.login = email.substring(0, email.indexOf('@'));
        u.email = email;
        u.password = password;
        u.balance = "0.00";
        u.country = 56;
        // the code of the link that the activation e-mail carries
        u.confirmation = java.util.UUID.randomUUID().toString().substring(0, 8);
        data.users.add(u);
        // no e-mail goes out from here: the activation link, which the app's confirmation screen opens, is printed instead
        System.out.println("Activation link for " + email + ": " + r.base + "/signup/#/confirm/" + u.id + "/" + u.confirmation);
        out.addProperty("user", u.id);
        return out;
    }

    private JsonElement confirm(User u, String code) {
        if (!code.equals(u.confirmation)) throw new Failure(422, "WRONG_CONFIRMATION", "The confirmation link is not valid");
        return new JsonObject();
    }

    /** Takes the person's data (UserData.person) that registration's second step sends. */
    private JsonElement updateUser(Request r, User u) {
        JsonObject person = r.json != null && r.json.isJsonObject() && r.json.getAsJsonObject().has("person")
                ? r.json.getAsJsonObject().getAsJsonObject("person") : null;
        if (person == null || str(person, "firstName") == null || str(person, "lastName") == null) {
            throw new Failure(422, "PERSON_INCOMPLETE", "First and last name are required");
        }
        u.name = str(person, "firstName") + " " + str(person, "lastName");
        return new JsonObject();
    }

    // ---- app updates, recommendations, bargains ----

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0,
                    i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private JsonElement updatesStatus(Request r) {
        String version = r.q("appVersion");
        if (version == null || version.isEmpty()) throw new Failure(422, "NO_VERSION", "appVersion is missing");
        String latest = data.updates.get("latest"), minimum = data.updates.get("minimum");
        JsonObject out = new JsonObject();
        boolean old = compareVersions(version, minimum) < 0;
        out.addProperty("status", compareVersions(version, latest) >= 0 ? "0" : old ? "3" : "1");
        out.addProperty("message", compareVersions(version, latest) >= 0 ? "" : "Version " + latest + " is available");
        return out;
    }

    private JsonElement recommendations(Request r) {
        String userId = r.q("user");
        Set<String> liked = new TreeSet<>();
        if (userId != null) {
            watched.getOrDefault(userId, Set.of()).forEach(id -> liked.add(offer(id).category));
            data.payments.stream().filter(p -> userId.equals(p.user) && p.offer != null).forEach(p -> liked.add(offer(p.offer).category));
        }
        JsonArray offers = new JsonArray();
        data.offers.stream().filter(Market::active).filter(o -> !o.seller.equals(userId))
                .sorted(Comparator.comparing((Offer o) -> !liked.contains(o.category))
                        .thenComparing(Comparator.comparingInt((Offer o) -> o.bids.size() + o.sold).reversed()))
                .limit(r.qi("limit", 10)).forEach(o -> {
                    JsonObject full = offerJson(o, r.base), j = new JsonObject();
                    for (String key : new String[] {"id", "name", "secondsLeft", "endingTime", "buyNow", "auction",
                            "allegroStandard", "freeShipping", "mainImage", "prices"}) j.add(key, full.get(key));
                    offers.add(j);
                });
        JsonObject out = new JsonObject();
        out.addProperty("id", r.q("scenario"));
        out.add("offers", offers);
        return out;
    }

    private boolean bargain(Offer o) {
        return active(o) && o.regularPrice != null && o.buyNowPrice != null && o.regularPrice > o.buyNowPrice;
    }

    private JsonElement bargains(Request r) {
        List<String> categories = listText(r.q("categories"));
        boolean daily = Boolean.parseBoolean(r.q("dailyOffers"));
        JsonArray list = new JsonArray();
        data.offers.stream().filter(this::bargain).filter(o -> !daily || o.daily)
                .filter(o -> categories == null || categories.isEmpty() || categories.stream().anyMatch(c -> inCategory(o, c)))
                .limit(r.qi("limit", 20)).forEach(o -> {
                    JsonObject j = new JsonObject();
                    j.addProperty("id", o.id);
                    j.addProperty("name", o.name);
                    JsonObject image = image(o, 1, r.base);
                    image.addProperty("alt", o.name);
                    j.add("image", image);
                    JsonObject prices = new JsonObject();
                    prices.addProperty("regular", o.regularPrice);
                    prices.addProperty("special", o.buyNowPrice);
                    j.add("prices", prices);
                    JsonObject discount = new JsonObject();
                    discount.addProperty("value", o.regularPrice - o.buyNowPrice);
                    discount.addProperty("percentage", Math.round(100 * (1 - o.buyNowPrice / o.regularPrice)));
                    j.add("discount", discount);
                    j.addProperty("freeShipping", o.freeShipping);
                    JsonObject quantity = new JsonObject();
                    quantity.addProperty("sold", o.sold);
                    quantity.addProperty("left", o.quantity);
                    j.add("quantity", quantity);
                    j.addProperty("activeTo", isoTime(o.endingTime));
                    JsonObject source = new JsonObject();
                    source.addProperty("id", o.id);
                    source.addProperty("type", "OFFER");
                    j.add("source", source);
                    list.add(j);
                });
        JsonObject out = new JsonObject();
        out.add("bargains", list);
        return out;
    }

    private JsonElement bargainCategories(String base) {
        JsonArray list = new JsonArray();
        for (Category c : data.categories) {
            if (c.parent != null) continue;
            List<Offer> in = data.offers.stream().filter(o -> bargain(o) && inCategory(o, c.id)).collect(Collectors.toList());
            if (in.isEmpty()) continue;
            JsonObject j = new JsonObject();
            j.addProperty("id", c.id);
            j.addProperty("name", c.name);
            JsonObject image = new JsonObject();
            JsonObject first = image(in.get(0), 1, base);
            image.add("small", first.get("small"));
            image.add("medium", first.get("medium"));
            j.add("image", image);
            j.addProperty("adult", false);
            j.addProperty("count", in.size());
            list.add(j);
        }
        JsonObject out = new JsonObject();
        out.add("categories", list);
        return out;
    }
}
