/*
 * Builds a ViewPager backed by a GalleryPagerAdapter and refills the adapter from each new set of
 * offer details. Each image becomes a UrlImageDescriptor for its medium-size URL, and the
 * section's visibility follows whether any image was found. Item clicks are handled by the
 * adapter, which receives its listener through setGalleryListener.
 */
package pl.ixdavia.android.buyers.offers.sections;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.buyers.offers.GalleryItemClickListener;
import pl.ixdavia.android.buyers.offers.GalleryPagerAdapter;
import pl.ixdavia.android.buyers.offers.gallery.UrlImageDescriptor;
import pl.ixdavia.api.model.OfferDetails;
import pl.ixdavia.api.model.OfferImage;

/**
 * The offer's images as a swipeable strip of medium-sized pictures. A click on one is passed to
 * the gallery listener. Hidden while the offer has no images.
 */
public class ThumbGallerySection extends OfferSimpleSection {

    private final ViewPager pager;
    private final GalleryPagerAdapter adapter;

    public ThumbGallerySection(Context context) {
        this(context, null);
    }

    public ThumbGallerySection(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThumbGallerySection(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        adapter = new GalleryPagerAdapter(context);
        pager = new ViewPager(context);
        pager.setAdapter(adapter);
        // The pager fills the width, and its height is half the screen width, e.g. 540 px on a
        // screen 1080 px wide.
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDisplayMetrics().widthPixels / 2));
        // The section starts hidden and is shown only once a details update brings at least one
        // image.
        setVisibility(GONE);
    }

    public final void setGalleryListener(GalleryItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    @Override
    public final void onDetailsChanged(OfferDetails details) {
        // A new list is built on every update, so images from an earlier offer are not carried
        // over.
        final List<UrlImageDescriptor> images = new ArrayList<UrlImageDescriptor>();
        // A null gallery is treated the same as an empty one, which leaves the list empty and
        // hides the section.
        if (details.getGallery() != null) {
            for (OfferImage image : details.getGallery()) {
                images.add(new UrlImageDescriptor(image.getMedium()));
            }
        }
        adapter.setImages(images);
        // The pager redraws its pages only after the adapter has been told that its data changed.
        adapter.notifyDataSetChanged();
        setVisibility(images.isEmpty() ? GONE : VISIBLE);
    }
}
