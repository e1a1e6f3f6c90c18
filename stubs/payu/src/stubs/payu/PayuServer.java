// Stand-in for the payment service's server (billing; not rebuilt): answers the calls that the
// payment SDK (com.payu.android.sdk) makes, on the JDK's HTTP server. It keeps cards in memory and
// never takes a payment: orders are answered "payment required" and CVV confirmations fail, unless
// a test sets paid by code.
package stubs.payu;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class PayuServer {

    private final HttpServer server;
    /** One-time tokens of stored card data, by token: the masked number and whether to keep it. */
    private final Map<String, String[]> cardData = new LinkedHashMap<>();
    /** Cards assigned to the buyer, by merchant token: {name, masked number}. */
    private final Map<String, String[]> cards = new LinkedHashMap<>();
    private volatile boolean paid;
    private int counter;

    private PayuServer(HttpServer server) {
        this.server = server;
    }

    public static PayuServer start(String host, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(host, port), 0);
        PayuServer payu = new PayuServer(http);
        http.createContext("/", payu::handle);
        http.start();
        return payu;
    }

    /**
     * Addresses are plain http on the JDK server, unlike the payment service itself, which is
     * reached over HTTPS.
     */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    /** Only tests call this: from then on orders and CVV confirmations are accepted. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        String method = exchange.getRequestMethod();
        if (method.equals("GET") && path.equals("/bp/api/bp/buyer/payMethod")) {
            StringBuilder json = new StringBuilder("{\"cards\":[");
            String separator = "";
            for (Map.Entry<String, String[]> card : cards.entrySet()) {
                json.append(separator).append(card(card.getKey(), card.getValue()));
                separator = ",";
            }
            json.append("],\"finProducts\":[],\"pbls\":[{\"name\":\"Bank transfer\",\"value\":\"PBL_1\","
                    + "\"brandImageUrl\":\"").append(url()).append("/static/pbl.png\",\"gatewayStatus\":\"ACTIVE\"}]}");
            send(exchange, 200, json.toString());
        } else if (path.equals("/cpm/api/v2/token/token.json")) {
            String data = URLDecoder.decode(field(body, "data="), "UTF-8");
            String number = jsonValue(data, "number");
            // Any input with at least 12 digits passes, with no check-digit test, whereas the
            // payment service rejects numbers that are not valid card numbers.
            if (number == null || number.replaceAll("\\D", "").length() < 12) {
                send(exchange, 200, "{\"status\":{\"statusCode\":\"ERROR_VALUE_INVALID\"}}");
                return;
            }
            number = number.replaceAll("\\D", "");
            String mask = number.substring(0, 6) + "******" + number.substring(number.length() - 4);
            String token = "TOK_" + (++counter);
            cardData.put(token, new String[]{mask, String.valueOf(data.matches("(?s).*\"agreement\"\\s*:\\s*\"?true.*"))});
            send(exchange, 200, "{\"status\":{\"statusCode\":\"SUCCESS\"},\"data\":{\"token\":\"" + token
                    + "\",\"mask\":\"" + mask + "\"}}");
        } else if (path.equals("/bp/api/bp/buyer/payMethod/assignCard")) {
            String[] data = cardData.remove(jsonValue(body, "oneTimeCardToken"));
            if (data == null) {
                send(exchange, 400, "{\"error\":\"invalid_request\",\"error_description\":\"unknown card token\"}");
                return;
            }
            String[] card = {jsonValue(body, "cardName"), data[0]};
            String merchantToken = "CARD_" + (++counter);
            // The buyer's agreement given with the card data decides whether the card is kept.
            if (Boolean.parseBoolean(data[1])) {
                cards.put(merchantToken, card);
            }
            send(exchange, 200, card(merchantToken, card));
        } else if (path.equals("/bp/api/bp/buyer/payMethod/delete")) {
            send(exchange, cards.remove(jsonValue(body, "merchantToken")) != null ? 200 : 404, "{}");
        } else if (path.equals("/bp/api/bp/orders")) {
            if (paid) {
                send(exchange, 200, "{\"paymentId\":\"PAY_" + (++counter) + "\",\"authorization\":\"NOT_REQUIRED\"}");
            } else {
                send(exchange, 402, "{\"error\":\"payment_required\",\"error_description\":\"not paid\"}");
            }
        } else if (path.equals("/bp/api/bp/order/cancel")) {
            send(exchange, 200, "{}");
        } else if (path.equals("/bp/api/bp/oauth/context")) {
            // Every buyer gets this one fixed email and point-of-sale id, whereas the payment
            // service answers with the signed-in buyer's own context.
            send(exchange, 200, "{\"email\":\"buyer@example.com\",\"merchantPosId\":\"145227\"}");
        } else if (path.startsWith("/cvv/")) {
            send(exchange, 200, "{\"status\":{\"statusCode\":\"" + (paid ? "SUCCESS" : "BUSINESS_ERROR") + "\"}}");
        } else if (path.equals("/paybylink")) {
            // the pay page: it sends the buyer back to the shop's address, as not paid unless a test set paid
            String back = URLDecoder.decode(field(method.equals("GET") ? String.valueOf(exchange.getRequestURI().getRawQuery())
                    : body, "continueUrl="), "UTF-8") + (paid ? "paid" : "unpaid");
            byte[] page = ("<html><head><meta http-equiv=\"refresh\" content=\"2;url=" + back + "\"></head><body>"
                    + (paid ? "Paid" : "Not paid") + "</body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        } else if (method.equals("GET") && path.startsWith("/static/") && path.endsWith(".png")) {
            sendIcon(exchange, path);
        } else if (path.equals("/bp/pl/standard/oauth/authorize")) {
            // Sign-in always fails here, so no access token is ever issued, unlike the payment
            // service, whose OAuth endpoint signs the buyer in.
            send(exchange, 401, "{\"error\":\"invalid_grant\",\"error_description\":\"sign-in is not available\"}");
        } else {
            send(exchange, 404, "{\"error\":\"not_found\"}");
        }
    }

    /**
     * Icons are plain placeholders, one solid square each: red for errors and an unsafe padlock,
     * green for a safe padlock, blue for the rest.
     */
    private static void sendIcon(HttpExchange exchange, String path) throws IOException {
        Color color = path.contains("error") || path.contains("unsafe") ? new Color(0xC62828)
                : path.contains("safe") ? new Color(0x2E7D32) : new Color(0x1565C0);
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, 48, 48);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private static String card(String merchantToken, String[] card) {
        return "{\"merchantToken\":\"" + merchantToken + "\",\"name\":\"" + (card[0] == null ? "" : card[0])
                + "\",\"cardNumberMasked\":\"" + card[1] + "\"}";
    }

    private static String jsonValue(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static String field(String form, String prefix) {
        for (String part : form.split("&")) {
            if (part.startsWith(prefix)) {
                return part.substring(prefix.length());
            }
        }
        return "";
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        PayuServer payu = start(args.length > 0 ? args[0] : "127.0.0.1", args.length > 1 ? Integer.parseInt(args[1]) : 8091);
        System.out.println("Payment server stand-in on " + payu.url());
    }
}
