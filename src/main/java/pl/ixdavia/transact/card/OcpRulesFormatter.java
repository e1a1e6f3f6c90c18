/*
 * Builds the styled save-card consent text from string resources: a title line enlarged 1.2 times,
 * then a sentence whose middle part links to the rules URL taken from resources.
 */
package pl.ixdavia.transact.card;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.URLSpan;

import cz.aukro.R;

public final class OcpRulesFormatter {
    private Context context;

    public OcpRulesFormatter(final Context context) {
        this.context = context;
    }

    public final CharSequence getOcpRulesText() {
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        final String title = this.context.getString(R.string.saveThisCard) + "\n";
        final String rulesPrefix = this.context.getString(R.string.ocpRulesPartOne) + " ";
        final String rulesText = this.context.getString(R.string.ocpRules);
        final String rulesSuffix = " " + this.context.getString(R.string.ocpRulesPartTwo);
        spannableStringBuilder.append(title).setSpan(new RelativeSizeSpan(1.2f), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(rulesPrefix);
        final String rulesLink = this.context.getString(R.string.ocpRulesLink);
        // The link span starts after the title and prefix and ends at the builder's current
        // length, which at this point covers only the rules text; appending the suffix first would
        // put it inside the link.
        spannableStringBuilder.append(rulesText).setSpan(new URLSpan(rulesLink), title.length() + rulesPrefix.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(rulesSuffix);
        return spannableStringBuilder;
    }
}
