package pl.ixdavia.android.buyers.offers;

import android.text.Html;

/**
 * Turns the HTML that sellers write in offer descriptions and sale regulations into text for a
 * TextView.
 */
public final class OfferTextFormatter {

    /**
     * The description as plain text: tags dropped, entities decoded, surrounding white space
     * trimmed. Null gives an empty text.
     */
    public static String formatDescription(String html) {
        return format(html).toString().trim();
    }

    /**
     * The text with its simple HTML formatting (bold, italics, line breaks) kept as spans.
     */
    public static CharSequence format(String html) {
        return html == null ? "" : Html.fromHtml(html);
    }
}
