/*
 * Text view that shows optional leading text followed by a tappable location which opens a geo
 * URI. appendLocation replaces the whole text on each call, wraps the location in a URL span and
 * enables link movement so taps reach the span.
 */
package pl.ixdavia.android.buyers.common.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;

public class LocationTextView extends TextView {

    public LocationTextView(Context context) {
        this(context, null);
    }

    public LocationTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void appendLocation(@Nullable String textBefore, @NonNull String locationText) {
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(textBefore)) {
            builder.append(textBefore);
        }

        // The location is URL-encoded as the query, so "Main St 5" becomes geo:0,0?q=Main+St+5.
        final URLSpan span = new URLSpan("geo:0,0?q=" + URLEncoder.encode(locationText)) {
            @Override
            public void onClick(@NonNull View widget) {
                try {
                    super.onClick(widget);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getContext(), StringIds.noBrowserMessage, Toast.LENGTH_LONG).show();
                }
            }
        };

        final SpannableString spannable = new SpannableString(locationText);
        spannable.setSpan(span, 0, locationText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(spannable);
        setText(builder);
        // Without LinkMovementMethod the span is drawn but taps never reach onClick.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
