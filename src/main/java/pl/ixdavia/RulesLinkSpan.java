package pl.ixdavia;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import cz.aukro.R;

/**
 * The clickable rules part of the about text: opens the rules page (the rules address followed by
 * the given path) in a browser.
 */
final class RulesLinkSpan extends ClickableSpan {
    final RulesTextBinder binder;
    private final String path;

    RulesLinkSpan(RulesTextBinder binder, String path) {
        this.binder = binder;
        this.path = path;
    }

    @Override
    public void onClick(View widget) {
        binder.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(binder.context.getString(R.string.rulesUrl) + path)));
    }
}
