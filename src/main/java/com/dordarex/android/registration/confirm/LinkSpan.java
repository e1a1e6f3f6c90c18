/*
 * Clickable span for the link in a linked message. It paints the text in the given colour without
 * an underline and forwards taps to the listener of its ConfirmationView, read at click time.
 */
package com.dordarex.android.registration.confirm;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class LinkSpan extends ClickableSpan {

    final ConfirmationView confirmationView;

    final int color;

    LinkSpan(final ConfirmationView confirmationView, final int color) {
        this.confirmationView = confirmationView;
        this.color = color;
    }

    @Override
    public final void onClick(final View widget) {
        this.confirmationView.listener.onLinkClick();
    }

    @Override
    public final void updateDrawState(final TextPaint ds) {
        ds.setColor(this.color);
        ds.setUnderlineText(false);
    }
}
