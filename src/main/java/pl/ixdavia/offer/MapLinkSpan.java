/*
 * Wraps a URL in a clickable text span whose click goes through the standard URLSpan handling; if
 * no installed app can handle the link, the resulting ActivityNotFoundException is caught and an
 * error dialog is shown on the held activity.
 */
package pl.ixdavia.offer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.text.style.URLSpan;
import android.view.View;

import cz.aukro.R;

import pl.ixdavia.common.DialogHelper;

final class MapLinkSpan extends URLSpan {
    final Activity activity;

    MapLinkSpan(String url, Activity activity) {
        super(url);
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            super.onClick(view);
        } catch (ActivityNotFoundException e) {
            new DialogHelper(activity).showError(R.string.googleMaps, R.string.googleMapsNotInstalled);
        }
    }
}
