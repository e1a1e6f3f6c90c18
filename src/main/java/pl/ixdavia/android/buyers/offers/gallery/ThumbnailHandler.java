/*
 * Shows a thumbnail image in the offer gallery container and takes it away once two things have
 * both happened, in either order: the window enter transition has finished and onPageReady has
 * been called. setUp must run first, because it attaches ThumbnailTransitionListener to the
 * transition and inflates and loads the thumbnail. The two flags shared with that listener decide
 * which side does the removal, and the optional callback is told afterwards.
 */
package pl.ixdavia.android.buyers.offers.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.LayoutRes;

public final class ThumbnailHandler {

    private final Activity activity;

    private ImageView thumbView;

    private ThumbnailCallback callback;

    // the thumbnail is removed only once the enter transition has ended and the page is ready
    boolean transitionDone;

    /**
     * Set when onPageReady comes before the transition ends, so that the listener's
     * onTransitionEnd does the removal.
     */
    boolean pendingHide;

    public ThumbnailHandler(final Activity activity) {
        this.activity = activity;
    }

    public final void setUp(final Bundle savedInstanceState) {

        // With no enter transition, either because none is set or because the API is below
        // Lollipop, the transition counts as done at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Transition transition = activity.getWindow().getEnterTransition();
            if (transition != null) {
                final View decorView = activity.getWindow().getDecorView();
                // These window views are excluded so they are not part of the enter animation.
                transition.excludeTarget(android.R.id.statusBarBackground, true);
                transition.excludeTarget(android.R.id.navigationBarBackground, true);
                transition.excludeTarget(decorView.findViewById(IdRes.action_bar_container), true);
                transition.addListener(new ThumbnailTransitionListener(this, (byte) 0));
            } else {
                transitionDone = true;
            }
        } else {
            transitionDone = true;
        }

        // On restore nothing is inflated and thumbView stays null, so removeThumbnail later does
        // nothing and the callback is never notified.
        if (savedInstanceState == null) {

            final ViewGroup galleryContainer = (ViewGroup) activity.findViewById(IdRes.flOfferGallery);

            final LayoutInflater inflater = activity.getLayoutInflater();
            inflater.inflate(LayoutRes.offer_gallery_progress_layout, galleryContainer);

            thumbView = (ImageView) activity.findViewById(IdRes.ivGalleryImage);
            final Intent intent = activity.getIntent();
            // Without a "thumbImage" extra there is nothing to show, so the thumbnail is removed
            // right away.
            final UrlImageDescriptor urlImageDescriptor = intent.getParcelableExtra("thumbImage");
            if (urlImageDescriptor != null) {
                Picasso.with(activity.getApplicationContext())
                        .load(urlImageDescriptor.getImage())
                        .into(thumbView);
            } else {
                removeThumbnail();
            }
        }
    }

    public final void setCallback(ThumbnailCallback callback) {
        this.callback = callback;
    }

    public final void onPageReady(final boolean zoomOut) {
        if (transitionDone) {
            removeThumbnail();
        } else {
            pendingHide = true;
        }
    }

    final void removeThumbnail() {
        if (thumbView != null) {
            // From Lollipop on, the view is detached and the reference cleared, so repeat calls do
            // nothing. On older versions the view is only hidden, and a repeat call notifies the
            // callback again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                final ViewGroup galleryContainer = (ViewGroup) activity.findViewById(IdRes.flOfferGallery);
                galleryContainer.removeView(thumbView);
                thumbView = null;
            } else {
                thumbView.setVisibility(View.GONE);
                thumbView.setImageDrawable(null);
            }
            if (callback != null) {
                callback.onThumbnailRemoved();
            }
        }
    }
}
