/*
 * Abstract RecyclerView adapter, generic over three types, that also acts as a DataObserver.
 */
package pl.ixdavia.android.buyers.listings.adapter;

import android.support.v7.widget.RecyclerView;

import pl.ixdavia.android.common.base.DataObserver;

public abstract class ListingAdapter<R, H extends RecyclerView.ViewHolder, D>
		extends RecyclerView.Adapter<H> implements DataObserver {

}
