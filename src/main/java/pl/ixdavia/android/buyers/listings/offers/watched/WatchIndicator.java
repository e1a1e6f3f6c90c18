/*
 * Shows an offer's watch state with two icon views, making one visible and the other invisible;
 * because the hidden icon is INVISIBLE rather than GONE, each icon keeps its layout space
 * reserved.
 */
package pl.ixdavia.android.buyers.listings.offers.watched;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public final class WatchIndicator {
    private final ImageView unwatchedIcon;
    private final ImageView watchedIcon;

    public WatchIndicator(@NonNull ImageView unwatchedIcon, @NonNull ImageView watchedIcon) {
        this.unwatchedIcon = unwatchedIcon;
        this.watchedIcon = watchedIcon;
    }

    public final void showWatched() {
        this.watchedIcon.setVisibility(View.VISIBLE);
        this.unwatchedIcon.setVisibility(View.INVISIBLE);
    }

    public final void showUnwatched() {
        this.watchedIcon.setVisibility(View.INVISIBLE);
        this.unwatchedIcon.setVisibility(View.VISIBLE);
    }
}
