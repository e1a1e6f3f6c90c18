/*
 * Overlay activity that hosts one GalleryFragment across the whole window and reports the offer's
 * gallery screen to tracking. The intent extras are passed on unchanged as the fragment's
 * arguments. The "offer_id" extra becomes the item id that getOfferId returns.
 */
package pl.ixdavia.android.buyers.offers.gallery;

import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import pl.ixdavia.android.buyers.offers.tracking.OfferPage;
import pl.ixdavia.android.buyers.offers.tracking.OfferTracker;
import pl.ixdavia.android.buyers.offers.tracking.TrackingPage;
import pl.ixdavia.android.common.base.module.activity.BaseOverlayActivity;

public class ImageGalleryActivity extends BaseOverlayActivity implements OfferPage {

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, because Android requires window features to be
        // requested before content is added.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(android.view.Window.FEATURE_CONTENT_TRANSITIONS);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void loadInitialState() {
        final Bundle arguments = getIntent().getExtras();
        setItemId(getIntent().getStringExtra("offer_id"));
        GalleryFragment galleryFragment = new GalleryFragment();
        galleryFragment.setArguments(arguments);
        replaceFragment(galleryFragment);
    }

    @Override protected void onResume() {
        super.onResume();
        // The tracker is called again on every resume, not only on first creation.
        OfferTracker.trackScreen(this);
    }

    @Override protected final String getSource() {
        return "/ImageGallery";
    }

    @Override protected final int getOverlayWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override protected final int getOverlayHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override protected final boolean isTabletLayout() {
        return false;
    }

    /**
     * Finishes directly instead of running the inherited back handling.
     */
    @Override public void onBackPressed() {
        finish();
    }

    @Override public final String getIdentifier() {
        return TrackingPage.GALLERY.toString();
    }

    @Override public final String getOfferId() {
        return getItemId();
    }
}
