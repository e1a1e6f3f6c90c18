// Replacement for the marketplace's web API (which can't be had here): a small HTTP server on the
// JDK's own com.sun.net.httpserver answering only the endpoints that pl.ixdavia.api calls, from
// the data set in market.json, each answer computed by Market from the request.
package stubs.server;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ApiServer {

    private final HttpServer http;
    private final Market market;

    private ApiServer(HttpServer http, Market market) {
        this.http = http;
        this.market = market;
    }

    /** Starts a server on host:port (port 0 takes a free one) with a fresh copy of the data set. */
    public static ApiServer start(String host, int port) throws IOException {
        HttpServer http = null;
        // A port in use (another run's server) is waited for, up to a minute.
        for (int i = 0; http == null; i++) {
            try {
                http = HttpServer.create(new InetSocketAddress(host, port), 0);
            } catch (java.net.BindException e) {
                if (i == 120) {
                    throw e;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException stop) {
                    throw e;
                }
            }
        }
        ApiServer server = new ApiServer(http, Market.load());
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address to give the app as its API url, e.g. http://127.0.0.1:8089 */
    public String url() {
        // The address is always plain HTTP with no TLS, unlike the real service's API, which is
        // reached over HTTPS.
        return "http://" + http.getAddress().getHostString() + ":" + port();
    }

    public Market market() {
        return market;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        Market.Answer answer;
        try {
            answer = market.answer(read(ex));
        } catch (RuntimeException e) {
            answer = Market.error(400, "BAD_REQUEST", String.valueOf(e.getMessage()));
        }
        byte[] body = answer.bytes != null ? answer.bytes
                : answer.json.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", answer.contentType);
        ex.sendResponseHeaders(answer.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Market.Request read(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        Market.Request r = new Market.Request(ex.getRequestMethod(), ex.getRequestURI().getRawPath().replaceAll("/+", "/"),
                "http://" + (host != null ? host : "127.0.0.1"));
        r.query.putAll(parseForm(ex.getRequestURI().getRawQuery()));
        r.authorization = ex.getRequestHeaders().getFirst("Authorization");
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8);
        if (type == null || body.length == 0) {
            return r;
        }
        if (type.startsWith("multipart/")) {
            r.parts.putAll(parseMultipart(text, type.substring(type.indexOf("boundary=") + 9)));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            r.parts.putAll(parseForm(text));
        } else if (type.contains("json") || text.trim().startsWith("{")) {
            r.json = JsonParser.parseString(text);
        }
        return r;
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // a repeated key (a list parameter) keeps all its values, joined by commas
            map.merge(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8), (x, y) -> x + "," + y);
        }
        return map;
    }

    /** Parts of a multipart/form-data body by name (Retrofit's MultipartTypedOutput). */
    static Map<String, String> parseMultipart(String body, String boundary) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String part : body.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) {
                continue;
            }
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            map.put(part.substring(name + 6, part.indexOf('"', name + 6)), value);
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Usage: ApiServer [host [port]]; defaults 127.0.0.1 and 8089. */
    public static void main(String[] args) throws IOException {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        ApiServer server = start(host, port);
        System.out.println("API replacement server on " + server.url());
    }
}
