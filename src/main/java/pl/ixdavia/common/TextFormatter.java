package pl.ixdavia.common;

import android.content.Context;
import android.text.Html;

/**
 * Turns the simple HTML markup of a resource text (bold, italics, line breaks, links) into styled
 * text.
 */
public final class TextFormatter {

    private final Context context;

    public TextFormatter(final Context context) {
        this.context = context;
    }

    public CharSequence format(final String text) {
        return Html.fromHtml(text.replace("\n", "<br/>"));
    }
}
