/*
 * Sets the title view to the formatted app name and the text view to the acceptance sentence, with
 * its trailing rules phrase made clickable by a RulesLinkSpan.
 */
package pl.ixdavia;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import cz.aukro.R;

import pl.ixdavia.android.common.base.AppInfo;

public final class RulesTextBinder {
    final Activity activity;
    final Context context;
    private final AppInfo appInfo;
    private final SpannableStringBuilder builder;

    public RulesTextBinder(Activity activity) {
        this.activity = activity;
        this.context = activity;
        this.appInfo = new AppInfo(this.activity);
        this.builder = new SpannableStringBuilder();
    }

    public final void bindRulesText(TextView title, TextView text) {
        title.setText(this.appInfo.formatAppName(this.context.getString(R.string.appName)));
        // The builder is a field, so it is emptied first to keep a second call from appending the whole text again.
        this.builder.clear();
        this.builder.clearSpans();
        this.builder.append(this.context.getString(R.string.rulesAccepting));
        this.builder.append(" ");
        String rules = this.context.getString(R.string.rules);
        this.builder.append(rules);
        // make the rules part of the text clickable
        RulesLinkSpan target = new RulesLinkSpan(this, "");
        // The span covers exactly the appended rules string. If the acceptance text were 6 chars,
        // the space 1 and the rules text 5, the length is 12 and the span runs from 7 to 12.
        // Exclusive ends keep text inserted at either edge outside the span.
        this.builder.setSpan(target, this.builder.length() - rules.length(), this.builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(this.builder);
        // LinkMovementMethod lets taps reach clickable spans; without it the rules span would not
        // respond.
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
