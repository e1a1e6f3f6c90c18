/*
 * Compound panel that inflates its own title, message, icon and single action button, and offers
 * chainable setters that ConfirmationResultFragment calls in onViewCreated. Taps on the button or
 * on a link span pass through small listener classes to the ConfirmationListener in listener.
 * Those classes dereference listener at click time, so it must be set before the user can click.
 */
package com.dordarex.android.registration.confirm;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordarex.android.registration.IdResources;
import com.dordarex.android.registration.LayoutResources;

public class ConfirmationView extends RelativeLayout {

    private final TextView titleView;

    private final TextView messageView;

    private final Button actionButton;

    private final ImageView iconView;

    /**
     * Package-private so that LinkSpan and the click listeners can read it when a click happens.
     */
    ConfirmationListener listener;

    public ConfirmationView(final Context context) {
        this(context, null);
    }

    public ConfirmationView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfirmationView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The children can be found only after the content is inflated into this layout.
        inflate(context, LayoutResources.confirmationViewContent, this);

        this.titleView = (TextView) findViewById(IdResources.title);
        this.messageView = (TextView) findViewById(IdResources.message);
        this.actionButton = (Button) findViewById(IdResources.actionButton);
        this.iconView = (ImageView) findViewById(IdResources.image);
    }

    public final ConfirmationView setListener(@NonNull final ConfirmationListener listener) {
        this.listener = listener;
        return this;
    }

    public final ConfirmationView setTitle(@StringRes final int titleRes) {
        this.titleView.setText(titleRes);
        return this;
    }

    public final ConfirmationView setMessage(@StringRes final int messageRes) {
        this.messageView.setText(messageRes);
        return this;
    }

    public final ConfirmationView setLinkedMessage(final String message, final String link,
                                                   final int color) {
        // The message must contain a format specifier for the link. For example, "Contact %s now"
        // with the link "support" gives "Contact support now", with start 8 and end 15. The span
        // covers the first occurrence of the link text; if the text is absent, indexOf yields -1.
        final String messageText = String.format(message, link);
        final Spannable messageSpannable = new SpannableString(messageText);

        final int startIndex = messageText.indexOf(link);
        final int endIndex = startIndex + link.length();
        messageSpannable.setSpan(new LinkSpan(this, color), startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        this.messageView.setText(messageSpannable);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
        this.messageView.setMovementMethod(LinkMovementMethod.getInstance());

        return this;
    }

    public final ConfirmationView setIcon(@DrawableRes final int iconRes) {
        this.iconView.setImageResource(iconRes);
        return this;
    }

    public final ConfirmationView setButtonText(@StringRes final int textRes) {
        this.actionButton.setText(textRes);
        return this;
    }

    /**
     * The button holds a single click listener, so of enablePrimaryAction and enableNegativeAction
     * only the one called last takes effect.
     */
    public final ConfirmationView enablePrimaryAction() {
        this.actionButton.setOnClickListener(new PrimaryClickListener(this));
        return this;
    }

    public final ConfirmationView enableNegativeAction() {
        this.actionButton.setOnClickListener(new NegativeClickListener(this));
        return this;
    }
}
