/*
 * Holds the label TextView for a listings row, looked up once by ListingViewIdResources.label when
 * the holder is created, for LabelBinder to fill.
 */
package pl.ixdavia.android.buyers.listings.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import pl.ixdavia.android.buyers.listings.ListingViewIdResources;

public final class LabelViewHolder extends RecyclerView.ViewHolder {
    TextView labelView;

    public LabelViewHolder(View itemView) {
        super(itemView);
        labelView = (TextView) itemView.findViewById(ListingViewIdResources.label);
    }
}
