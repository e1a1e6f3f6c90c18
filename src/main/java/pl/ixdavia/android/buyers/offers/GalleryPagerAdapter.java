/*
 * Pages a list of image descriptors in a ViewPager-style adapter. Each page inflates gallery_item
 * and loads the descriptor's image into its thumb view with Picasso. A ProgressHidingCallback
 * hides the page's progress view once the load succeeds. Taps on the thumb go through a
 * GalleryImageClickListener to the listener given to setOnItemClickListener.
 */
package pl.ixdavia.android.buyers.offers;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.buyers.offers.gallery.UrlImageDescriptor;

public final class GalleryPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<UrlImageDescriptor> images;
    private final Picasso picasso;

    /**
     * Package-private so GalleryImageClickListener can read it when a tap happens.
     */
    GalleryItemClickListener clickListener;
    private int padding;

    public GalleryPagerAdapter(Context context) {
        this.context = context;
        images = new ArrayList<UrlImageDescriptor>();
        picasso = Picasso.with(context);
    }

    /**
     * Clears the adapter's own list and copies the given elements into it, so later changes to the
     * caller's list do not reach the adapter.
     */
    public final void setImages(final List<UrlImageDescriptor> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
    }

    /**
     * Applied only when a page is built, to its left and right sides, so pages that already exist
     * keep their old padding.
     */
    public final void setImagePadding(final int padding) {
        this.padding = padding;
    }

    public final void setOnItemClickListener(final GalleryItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final int getCount() {
        return images.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough
        // here.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the page is attached only by container.addView below.
        final View itemView = inflater.inflate(LayoutRes.gallery_item, null);

        final View progressView = itemView.findViewById(IdRes.progress);

        final ImageView thumb = (ImageView) itemView.findViewById(IdRes.thumb);
        final UrlImageDescriptor image = images.get(position);
        picasso.load(image.getImage())
            .into(thumb, new ProgressHidingCallback(this, progressView));

        thumb.setOnClickListener(new GalleryImageClickListener(this, image, position));

        itemView.setPadding(padding, 0, padding, 0);
        container.addView(itemView);

        return itemView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the view that instantiateItem returned, which is why the cast holds.
        container.removeView((View) object);
    }
}
