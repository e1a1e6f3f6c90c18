/*
 * Pulls a numeric offer id out of a URI's string form. It tries six URL shapes in a fixed order
 * and returns the digits of the first that matches, or null if none does. The shapes are
 * "i123.html", "?item=123", "przedmiot,...,123.html", "item,...,123.html", "item/index/id/123" and
 * "item123_". Each step appends to the shared builder only on a match and returns at once, so the
 * builder never holds more than one id.
 */
package pl.ixdavia.android.buyers.offers;

import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OfferIdParser {
    private static final Pattern PATTERN_I_HTML = Pattern.compile("i[0-9]+.html");
    private static final Pattern PATTERN_QUERY_ITEM = Pattern.compile("\\?item=[0-9]+");
    private static final Pattern PATTERN_PRZEDMIOT = Pattern.compile("przedmiot,.*,[0-9]+.html");
    private static final Pattern PATTERN_ITEM_COMMA = Pattern.compile("item,.*,[0-9]+.html");
    private static final Pattern PATTERN_ITEM_INDEX = Pattern.compile("item/index/id/[0-9]+");
    private static final Pattern PATTERN_ITEM_UNDERSCORE = Pattern.compile("item[0-9]+_");

    private Uri uri;

    public OfferIdParser(Uri uri) {
        this.uri = uri;
    }

    /**
     * The first match wins: a URL holding both "i5.html" and "?item=7" yields "5". Only when all
     * six checks fail is null returned.
     */
    public final String parseItemId() {
        final String url = uri.toString();
        final StringBuilder builder = new StringBuilder(10);

        final String htmlId = parseI_html(url);
        final boolean htmlIdExists = htmlId != null;

        if (htmlIdExists) {
            builder.append(htmlId);
        }

        if (htmlIdExists) {
            return builder.toString();
        }

        final String queryId = parsePrivateQueryItem(url);
        final boolean queryIdExists = queryId != null;

        if (queryIdExists) {
            builder.append(queryId);
        }

        if (queryIdExists) {
            return builder.toString();
        }

        if (extractId(PATTERN_PRZEDMIOT, url, builder)) {
            return builder.toString();
        }

        if (extractId(PATTERN_ITEM_COMMA, url, builder)) {
            return builder.toString();
        }

        final String indexId = parseItemIndex(url);
        final boolean indexIdExists = indexId != null;

        if (indexIdExists) {
            builder.append(indexId);
        }

        if (indexIdExists) {
            return builder.toString();
        }

        final boolean underscoreIdExists = parseItemUnderscore(url, builder);

        if (underscoreIdExists) {
            return builder.toString();
        }

        return null;
    }

    /**
     * "item123_" has "item" removed, giving "123_", and then its last character dropped, giving
     * "123".
     */
    private static boolean parseItemUnderscore(String url, StringBuilder builder) {
        final Matcher matcher = PATTERN_ITEM_UNDERSCORE.matcher(url);
        final boolean find = matcher.find();
        if (find) {
            String result = matcher.group();
            result = result.replace("item", "");
            result = result.substring(0, result.length() - 1);
            builder.append(result);
        }
        return find;
    }

    /**
     * The match "item/index/id/77" is parsed as a Uri, and its last path segment "77" is the id.
     */
    private static String parseItemIndex(String url) {
        String result = null;
        final Matcher matcher = PATTERN_ITEM_INDEX.matcher(url);
        if (matcher.find()) {
            final Uri uri = Uri.parse(matcher.group());
            result = uri.getLastPathSegment();
        }
        return result;
    }

    /**
     * The match "?item=42" is parsed as a Uri, and its item query parameter gives "42".
     */
    private static String parsePrivateQueryItem(String url) {
        String result = null;
        final Matcher matcher = PATTERN_QUERY_ITEM.matcher(url);

        if (matcher.find()) {
            final Uri uri = Uri.parse(matcher.group());
            result = uri.getQueryParameter("item");
        }

        return result;
    }

    /**
     * For "i42.html", the text from index 1 up to ".html" gives "42".
     */
    private static String parseI_html(String url) {
        String result = null;
        final Matcher matcher = PATTERN_I_HTML.matcher(url);

        if (matcher.find()) {
            final String group = matcher.group();
            result = group.substring(1, group.indexOf(".html"));
        }

        return result;
    }

    /**
     * For "przedmiot,name,42.html", the last comma-separated field "42.html" is cut at ".html",
     * giving "42". The id is appended only on a match.
     */
    private static boolean extractId(Pattern urlPattern, String url, StringBuilder builder) {
        String result = null;
        final Matcher matcher = urlPattern.matcher(url);

        if (matcher.find()) {
            final String match = matcher.group();
            // Cutting after the last comma leaves any commas inside the name without effect:
            // "item,a,b,9.html" gives "9".
            final String group = match.substring(match.lastIndexOf(',') + 1);
            result = group.substring(0, group.indexOf(".html"));
        }

        if (result != null) {
            builder.append(result);
        }

        return result != null;
    }
}
