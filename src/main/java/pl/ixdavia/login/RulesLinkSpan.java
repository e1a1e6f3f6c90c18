/*
 * Clickable span that opens the rules URL string resource; unlike RegisterLinkSpan, it keeps the
 * default link style from super and only removes the underline.
 */
package pl.ixdavia.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cz.aukro.R;

import pl.ixdavia.util.ActivityUtils;

final class RulesLinkSpan extends ClickableSpan {
    final LoginFragment fragment;

    RulesLinkSpan(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
    }

    @Override
    public final void onClick(View view) {
        ActivityUtils.openUrl(this.fragment.activity, this.fragment.getString(R.string.rulesUrl));
    }
}
