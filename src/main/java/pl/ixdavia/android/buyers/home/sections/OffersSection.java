/*
 * A section row whose tiles show a TileOffer's name, price, image and optional discount badge. The
 * images are loaded through Picasso. Each tile stores its offer as the view tag, so one shared
 * onClick can pass the tapped offer to the item listener.
 */
package pl.ixdavia.android.buyers.home.sections;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import pl.ixdavia.android.buyers.common.ui.SquareImageView;
import pl.ixdavia.android.buyers.home.R;
import pl.ixdavia.android.common.base.PriceFormatter;
import pl.ixdavia.android.common.base.tile.TileOffer;

public class OffersSection extends MainScreenSection implements View.OnClickListener {

    private Picasso picasso;

    public OffersSection(Context context) {
        super(context);
        initPicasso(context);
    }

    public OffersSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPicasso(context);
    }

    public OffersSection(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPicasso(context);
    }

    /**
     * Takes an injected Picasso instead of Picasso.with. It is the only constructor that does not
     * call initPicasso.
     */
    public OffersSection(Context context, Picasso picasso) {
        super(context);
        this.picasso = picasso;
    }

    private void initPicasso(Context context) {
        this.picasso = Picasso.with(context);
    }

    @Override
    protected final View createItemView(Object element, int width) {
        // Every item given to this section must be a TileOffer, or this cast throws
        // ClassCastException.
        TileOffer tileOffer = (TileOffer) element;
        View offerView = inflate(getContext(), R.layout.home_offer, null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        offerView.setLayoutParams(params);

        TextView title = (TextView) offerView.findViewById(R.id.home_offer_name);
        title.setText(tileOffer.getName());

        TextView price = (TextView) offerView.findViewById(R.id.home_offer_price);

        // Example: discount 0, bid 50 and buy-now 100 shows 50 in the active colour. A bid of 0,
        // or one equal to the buy-now price, or any discount falls through to the buy-now price.
        if (tileOffer.getDiscountPercentage() == 0 && (tileOffer.getBidPrice() > 0 && tileOffer.getBidPrice() != tileOffer.getBuyNowPrice())) {
            //jezeli nie ma zadnej znizki to sprawdzamy czy nie ma licytacji, jesli tak to wypisujemy cene TYLKO z licytacji.
            String bidPrice = PriceFormatter.formatWithCurrency(tileOffer.getBidPrice());
            price.setText(bidPrice);
            price.setTextColor(getContext().getResources().getColor(R.color.user_panel_bar_button_active));
        } else {
            String currentPrice = PriceFormatter.formatWithCurrency(tileOffer.getBuyNowPrice());
            price.setText(currentPrice);
            price.setTextColor(getContext().getResources().getColor(R.color.home_offer_ok_price));
        }

        SquareImageView image = (SquareImageView) offerView.findViewById(R.id.home_offer_image);
        picasso.load(tileOffer.getImageUrl()).into(image);

        // The tag is what onClick reads back, so it must be set on the same view that gets the
        // listener.
        offerView.setTag(tileOffer);
        offerView.setOnClickListener(this);

        // The badge appears only for a positive discount, for example 15 shows "-15%". Otherwise
        // it keeps the visibility set in the home_offer layout.
        if (tileOffer.getDiscountPercentage() > 0) {
            TextView discount = (TextView) offerView.findViewById(R.id.home_offer_discount);
            discount.setText("-" + tileOffer.getDiscountPercentage() +"%");
            discount.setVisibility(VISIBLE);
        }
        return offerView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        ItemClickListener<TileOffer> listener = getItemClickListener();

        // With no listener set, taps are ignored.
        if (listener != null) {
            listener.onItemClick((TileOffer) view.getTag());
        }
    }
}
