/*
 * A span for the regulations checkbox label that opens the checkbox's agreement link in whatever
 * app handles viewing it. The span also draws the link in the checkbox's text colour with an
 * underline. It reads both values from the checkbox each time they are needed.
 */
package com.dordarex.android.registration.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The regulations link in the checkbox label: opens the agreement in a browser.
 */
final class LinkClickableSpan extends ClickableSpan {
    final RegulationsCheckboxWithLink checkbox;

    LinkClickableSpan(RegulationsCheckboxWithLink checkbox) {
        this.checkbox = checkbox;
    }

    @Override
    public final void onClick(View widget) {
        // agreementLink is read when the link is clicked, not when the span is made. If no app can
        // view the link, the exception is logged to Crashlytics and nothing else happens.
        try {
            widget.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(checkbox.agreementLink)));
        } catch (ActivityNotFoundException e) {
            com.crashlytics.android.Crashlytics.logException(e);
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // The colour is applied on every draw, so a change to checkbox.textColor shows at the next
        // redraw.
        ds.setColor(checkbox.textColor);
        ds.setUnderlineText(true);
    }
}
