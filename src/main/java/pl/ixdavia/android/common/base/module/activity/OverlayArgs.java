/*
 * Immutable bundle of the activity, its source string and its item id, built in
 * BaseOverlayActivity.onCreate and handed to the presenter. The values are fixed at construction,
 * so item id changes made later in the activity are not seen here.
 */
package pl.ixdavia.android.common.base.module.activity;

import android.support.v7.app.AppCompatActivity;

public final class OverlayArgs {

    private final String source;

    private final String itemId;

    private final AppCompatActivity activity;

    public OverlayArgs(AppCompatActivity activity, String source, String itemId) {
        this.activity = activity;
        this.source = source;
        this.itemId = itemId;
    }

    public final AppCompatActivity getActivity() {
        return activity;
    }

    public final String getSource() {
        return source;
    }

    public final String getItemId() {
        return itemId;
    }

}
