/*
 * Ordered list of image descriptors with Android's data-set observer plumbing; BasePagerAdapter
 * registers on it and reads the count and descriptors by position. Adding an item does not notify,
 * so callers add everything and then call notifyDataSetChanged once. The view-related Adapter
 * methods are inert, since the pager adapter builds the pages.
 */
package pl.ixdavia.android.buyers.offers.gallery;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the image descriptors shown by {@link ImageGallery}.
 *
 */
public final class ImageAdapter implements Adapter {

    private static final String TAG = ImageAdapter.class.getSimpleName();
    /**
     * Insertion order gives page order, and duplicates are kept as separate pages.
     */
    private final List<UrlImageDescriptor> descriptors = new ArrayList<UrlImageDescriptor>();
    private final DataSetObservable dataSetObservable = new DataSetObservable();

    @Override public int getItemViewType(int position) {
        return 0;
    }

    @Override public int getViewTypeCount() {
        return 1;
    }

    @Override
    public final Object getItem(int position) {
        return getDescriptor(position);
    }

    public final void add(UrlImageDescriptor urlImageDescriptor) {
        descriptors.add(urlImageDescriptor);
    }

    @Override
    public final int getCount() {
        return descriptors.size();
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override public boolean hasStableIds() {
        return false;
    }

    /**
     * Used to ask the adapter which image to load.
     *
     * @param position the position in the adapter
     * @return the descriptor of image to be loaded
     */
    public final UrlImageDescriptor getDescriptor(final int position) {
        // Out-of-range positions, including -1 and the count, come back as null instead of
        // throwing; PicassoGalleryAdapter relies on this when it asks for a neighbour past either
        // end.
        UrlImageDescriptor descriptor = null;
        try {
            descriptor = descriptors.get(position);
        } catch (IndexOutOfBoundsException e) {
            new StringBuilder("Requested item (").append(position).append(") is not available in the adapter.");
        }
        return descriptor;
    }

    @Override public long getItemId(int position) {
        return 0;
    }

    @Override
    public final boolean isEmpty() {
        return descriptors.isEmpty();
    }

    /**
     * Reaches every registered observer, so each BasePagerAdapter built on this adapter rebuilds
     * its pages.
     */
    public final void notifyDataSetChanged() {
        dataSetObservable.notifyChanged();
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }
}
