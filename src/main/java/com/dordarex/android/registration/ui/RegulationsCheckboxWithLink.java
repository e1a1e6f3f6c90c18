/*
 * Builds a compound control from a checkbox and a label whose text has two clickable regions: the
 * part before the link text and the link text itself. The label is rebuilt from the two stored
 * strings whenever the text color changes, reusing the same two span objects. Checks are forwarded
 * to a listener set by the caller.
 */
package com.dordarex.android.registration.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordarex.android.registration.ColorResources;
import com.dordarex.android.registration.IdResources;
import com.dordarex.android.registration.LayoutResources;
import com.dordarex.android.registration.RegistrationConfig;
import com.dordarex.android.registration.ResourceStrings;
import com.google.common.base.Preconditions;

public class RegulationsCheckboxWithLink extends LinearLayout {
    final CheckBox checkBox;
    private final TextView label;
    final String agreementLink;

    private final String linkText;
    private final String fullText;
    private ClickableSpan prefixSpan = new LinkSpan(this);
    private ClickableSpan linkSpan = new LinkClickableSpan(this);
    int textColor;

    public RegulationsCheckboxWithLink(Context context) {
        this(context, null);
    }

    public RegulationsCheckboxWithLink(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegulationsCheckboxWithLink(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's views to this LinearLayout; the null
        // checks fail fast if either id is missing from it.
        View rootView = inflater.inflate(LayoutResources.regulationsCheckboxWithLink, this);

        checkBox = Preconditions.checkNotNull((CheckBox) rootView.findViewById(IdResources.checkbox));
        label = Preconditions.checkNotNull((TextView) rootView.findViewById(IdResources.regulationsLabel));

        // Without LinkMovementMethod, taps on the ClickableSpans in the label would not be
        // delivered.
        label.setMovementMethod(LinkMovementMethod.getInstance());

        agreementLink = RegistrationConfig.getConfiguration().getRedirectUri();

        linkText = context.getString(ResourceStrings.regulationsLink);
        // The regulations string is formatted with the link text, so it needs a placeholder for
        // buildLinkedText's indexOf to find the link.
        fullText = context.getString(ResourceStrings.regulationsText, linkText);
        textColor = context.getResources().getColor(ColorResources.highlight);

        label.setText(buildLinkedText(fullText, linkText), TextView.BufferType.SPANNABLE);
    }

    private SpannableStringBuilder buildLinkedText(String text, String link) {
        SpannableStringBuilder result = new SpannableStringBuilder(text);
        int start = text.indexOf(link);
        int end = start + link.length();

        result.setSpan(linkSpan, start, end, 0);
        result.setSpan(prefixSpan, 0, start, 0);

        return result;
    }

    public final void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    /**
     * Updates textColor and rebuilds the label text.
     */
    public final void setTextColor(int color) {
        textColor = color;
        label.setText(buildLinkedText(fullText, linkText), TextView.BufferType.SPANNABLE);
    }

    public final int getCurrentTextColor() {
        // Returns the stored color, not the label's own text color.
        return textColor;
    }

    public final boolean isChecked() {
        return checkBox.isChecked();
    }
}
