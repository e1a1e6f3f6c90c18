/*
 * Base pager adapter that turns an ImageAdapter's descriptors into ViewPager pages and tracks
 * which page is primary. instantiateItem and destroyItem hand view building and teardown to
 * createItemView and onItemDestroyed. setPrimaryItem drives bindItemView for a newly selected page
 * and clearItemImage for the page left behind. Subclasses register each created layout under its
 * position in a weak-reference map, and the getters use that map to find a page's zoomable image,
 * loading spinner or placeholder. Registering with the ImageAdapter in the constructor makes every
 * data change recreate the pages.
 */
package pl.ixdavia.android.buyers.offers.gallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.gallery.view.ImageViewTouchWithListener;
import pl.ixdavia.android.buyers.offers.gallery.view.ZoomListener;

/**
 * Base pager adapter.
 * <p>
 * Fully covers creating a paging of images.
 * <p>
 * Creation of item view and image load process needs to be done by subclasses. In addition, the
 * view pager's item positions are used to cache image view references.
 *
 */
public class BasePagerAdapter extends PagerAdapter {

    static final String TAG = BasePagerAdapter.class.getSimpleName();
    private ImageAdapter adapter;
    private Context context;
    /**
     * Maps each position to its page layout, held weakly; a collected layout reads back as null,
     * so every lookup through getItemGroup may yield null.
     */
    private SparseArray<WeakReference<ViewGroup>> itemViews = new SparseArray<WeakReference<ViewGroup>>();
    private AdapterChangeObserver observer;
    /**
     * Stays -1 until the first setPrimaryItem call, so the first selected page, even position 0,
     * counts as a move to the right.
     */
    private int currentPosition = -1;
    private ImageViewTouchWithListener currentImageView;
    private ZoomListener zoomListener;

    protected final void removeItemView(int position) {
        itemViews.remove(position);
    }

    protected final void registerItemView(int position, ViewGroup layout) {
        itemViews.put(position, new WeakReference<ViewGroup>(layout));
    }

    /**
     * Rejects a null adapter up front because getCount and getDescriptor dereference it without
     * checks.
     */
    public BasePagerAdapter(Context context, ImageAdapter adapter) {
        if (adapter == null) {
            throw new IllegalArgumentException("You have to provide a valid adapter");
        }
        this.context = context;
        this.adapter = adapter;
        this.observer = new AdapterChangeObserver(this);
        this.adapter.registerDataSetObserver(observer);
    }

    final Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager calls setPrimaryItem repeatedly for the same page, so binding happens only on
        // a change. Moving from 2 to 3 binds 3 with nextInTheRight true, then releases 2.
        if (position != currentPosition) {
            int previousPosition = currentPosition;
            currentPosition = position;
            bindItemView(position, getDescriptor(position),
                    position > previousPosition);

            releasePreviousItem(previousPosition);
        }

        // Detaches the zoom listener from the previous image before currentImageView is replaced,
        // then attaches it to the new image, so only the primary page reports zoom. A listener
        // given to setZoomListener takes effect on the next call to this method.
        applyZoomListener(null);
        if (object != null) {
            currentImageView = findZoomImageView((ViewGroup) object);
        }
        applyZoomListener(zoomListener);
    }

    private void applyZoomListener(ZoomListener zoomListener) {
        if (currentImageView != null) {
            currentImageView.setZoomListener(zoomListener);
        }
    }

    public final void setZoomListener(ZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    public final int getSelectedItemPosition() {
        return currentPosition;
    }

    /**
     * Scans the registered positions for the previous one; with -1 or an unregistered position,
     * nothing is cleared.
     */
    private void releasePreviousItem(int previousPosition) {
        int itemViewsSize = itemViews.size();
        for (int i = 0; i < itemViewsSize; i++) {
            int itemPosition = itemViews.keyAt(i);

            if (itemPosition == previousPosition) {
                adapter.getDescriptor(itemPosition);
                clearItemImage(itemPosition);
                break;
            }
        }
    }

    void clearItemImage(int itemPosition) {
        ImageView imageView = getZoomImageView(itemPosition);
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
    }

    final UrlImageDescriptor getDescriptor(int position) {
        return adapter.getDescriptor(position);
    }

    /**
     * Hook for subclasses; nextInTheRight tells them which neighbour to preload.
     */
    void bindItemView(int position, UrlImageDescriptor descriptor,
            boolean nextInTheRight) {
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        ViewGroup layout = (ViewGroup) object;

        // Runs before the layout is removed and while it is still registered, so subclasses can
        // still find its image view.
        onItemDestroyed(position);

        ViewPager pager = (ViewPager) container;
        pager.removeView(layout);
    }

    void onItemDestroyed(int position) {}

    /**
     * The layout is added at index 0 and returned as the key object that isViewFromObject compares
     * against the page view.
     */
    @Override public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup layout = createItemView(position, getDescriptor(position));

        final ViewPager pager = (ViewPager) container;
        pager.addView(layout, 0);

        return layout;
    }

    ViewGroup createItemView(int position, UrlImageDescriptor descriptor) {
        return new FrameLayout(context);
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }

    /**
     * POSITION_NONE makes ViewPager treat every page as gone on notifyDataSetChanged, so all pages
     * are destroyed and instantiated again with fresh descriptors.
     */
    @Override public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    protected final ImageViewTouchWithListener getZoomImageView(int position) {
        ImageViewTouchWithListener imageView = null;
        ViewGroup layout = getItemGroup(position);
        if (layout != null) {
            imageView = findZoomImageView(layout);
        }
        return imageView;
    }

    /**
     * Returns the loading spinner of the page at position, or null if that page is unregistered or
     * its layout was collected.
     */
    protected final ImageView getImageView(int position) {
        ImageView imageView = null;
        ViewGroup layout = getItemGroup(position);
        if (layout != null) {
            imageView = (ImageView) layout.findViewById(IdRes.gallery_item_loading);
        }
        return imageView;
    }

    protected final ViewGroup getPlaceholderView(int position) {
        ViewGroup imageView = null;
        ViewGroup layout = getItemGroup(position);
        if (layout != null) {
            imageView = (ViewGroup) layout.findViewById(IdRes.gallery_item_placeholder);
        }
        return imageView;
    }

    private ViewGroup getItemGroup(int position) {
        ViewGroup group = null;
        final WeakReference<ViewGroup> r = itemViews.get(position);
        if (r != null) {
            group = r.get();
        }
        return group;
    }

    protected static ImageViewTouchWithListener findZoomImageView(ViewGroup viewGroup) {
        return (ImageViewTouchWithListener) viewGroup.findViewById(IdRes.gallery_item_image);
    }
}
