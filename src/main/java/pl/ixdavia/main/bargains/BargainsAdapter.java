/*
 * Shows a mixed list of group names and bargains, telling them apart by class. Group rows use the
 * header layout and cannot be tapped, and bargain rows show a name, prices, a discount and a
 * picture. load copies the given list and prefetches its pictures. The copy replaces the shown
 * rows only when the handler runs the posted task. Taps go through openItem, which opens an offer
 * only for bargain rows.
 */
package pl.ixdavia.main.bargains;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import cz.aukro.R;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.buyers.offers.model.OfferItemBuilder;
import pl.ixdavia.android.buyers.offers.model.OfferListType;
import pl.ixdavia.android.common.base.PriceFormatter;
import pl.ixdavia.comm.webapi.Bargain;
import pl.ixdavia.util.Navigator;
import pl.ixdavia.util.ViewMode;

/**
 * Group names ({@link BargainsHeaderItem}) and bargains ({@link BargainItem}) as list rows.
 * {@link #load()} puts the given items on the list, on the handler's thread, and fetches the
 * bargains' pictures.
 */
public final class BargainsAdapter extends BaseAdapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_BARGAIN = 1;

    private final Context context;
    private final Handler handler;
    /**
     * The caller's list is kept by reference, so changes made to it appear only after the next
     * load.
     */
    private final List<?> source;
    private final ViewMode viewMode;
    private List<Object> items = new ArrayList<Object>();

    public BargainsAdapter(Context context, Handler handler, List<?> items, ViewMode viewMode) {
        this.context = context;
        this.handler = handler;
        this.source = items;
        this.viewMode = viewMode;
    }

    public void load() {
        // Copied at load time, so changes to the source during the handler delay do not alter what
        // is shown.
        final List<Object> loaded = new ArrayList<Object>(source);
        for (Object item : loaded) {
            // Bargains without an image URL are skipped, and fetch only downloads into Picasso's
            // cache, with no target view.
            if (item instanceof BargainItem && ((BargainItem) item).getBargain().getImageUrl() != null) {
                Picasso.with(context).load(((BargainItem) item).getBargain().getImageUrl().toString()).fetch();
            }
        }
        // The swap and the change notice happen together in one posted task on the handler's
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                items = loaded;
                notifyDataSetChanged();
            }
        });
    }

    /** Opens the offer of the bargain at the position; a group name opens nothing. */
    void openItem(int position) {
        Object item = getItem(position);
        if (item instanceof BargainItem) {
            Navigator.openOffer(context, new OfferItemBuilder(((BargainItem) item).getBargain().getId())
                    .setListType(OfferListType.NONE).build());
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two row layouts, header and bargain, so a recycled view is reused only for a row of the
        // same type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof BargainsHeaderItem ? TYPE_HEADER : TYPE_BARGAIN;
    }

    @Override
    public boolean isEnabled(int position) {
        // Group names are disabled, so the list view does not let them be tapped or selected.
        return getItemViewType(position) == TYPE_BARGAIN;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = items.get(position);
        if (item instanceof BargainsHeaderItem) {
            // convertView can be reused as it is because getItemViewType makes sure it came from
            // the same layout.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.bargains_header_row, parent, false);
            ((TextView) view.findViewById(R.id.bargainsHeaderName)).setText(((BargainsHeaderItem) item).getName());
            return view;
        }
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.bargain_row, parent, false);
        Bargain bargain = ((BargainItem) item).getBargain();
        ((TextView) view.findViewById(R.id.bargainName)).setText(bargain.getName());
        ((TextView) view.findViewById(R.id.bargainPrice)).setText(PriceFormatter.formatWithCurrency(bargain.getSpecialPrice()));
        TextView regular = (TextView) view.findViewById(R.id.bargainRegularPrice);
        regular.setText(PriceFormatter.formatWithCurrency(bargain.getRegularPrice()));
        // The strike-through flag is added to the existing paint flags, so any flags the layout
        // set are kept.
        regular.setPaintFlags(regular.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView) view.findViewById(R.id.bargainDiscount)).setText(
                context.getString(R.string.bargain_discount, bargain.getDiscountPercent()));
        ImageView image = (ImageView) view.findViewById(R.id.bargainImage);
        // With no image URL, any pending Picasso load into this recycled view is cancelled first,
        // so an older bargain's picture cannot arrive later and replace the placeholder.
        if (bargain.getImageUrl() != null) {
            Picasso.with(context).load(bargain.getImageUrl().toString()).into(image);
        } else {
            Picasso.with(context).cancelRequest(image);
            image.setImageResource(R.drawable.bargain_placeholder);
        }
        return view;
    }
}
