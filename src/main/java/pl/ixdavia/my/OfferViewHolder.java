/*
 * Holds the views of one shopping offer row, found by id once when the holder is built so that
 * binding does not search the row again. ShoppingOfferRowPresenter fills the name, thumbnail,
 * badge and price, and sets the visibility of the buttons and the action space. The fields are
 * package-private so the presenter reads them directly.
 */
package pl.ixdavia.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cz.aukro.R;

public final class OfferViewHolder extends RecyclerView.ViewHolder {

    ImageView standardBadge;
    RelativeLayout offerLayout;
    TextView nameView;
    ImageView thumbnailView;
    TextView priceLabelView;
    TextView priceView;
    View actionsSpaceView;
    Button payButton;
    Button returnButton;

    /**
     * A field stays null if the inflated row has no child with that id, and a cast fails if the
     * child has a different view type.
     */
    public OfferViewHolder(View itemView) {
        super(itemView);
        offerLayout = (RelativeLayout) itemView.findViewById(R.id.offer);
        nameView = (TextView) itemView.findViewById(R.id.name);
        thumbnailView = (ImageView) itemView.findViewById(R.id.thumbnail);
        standardBadge = (ImageView) itemView.findViewById(R.id.allegroStandard);
        priceView = (TextView) itemView.findViewById(R.id.price);
        priceLabelView = (TextView) itemView.findViewById(R.id.priceLabel);
        payButton = (Button) itemView.findViewById(R.id.makePay);
        returnButton = (Button) itemView.findViewById(R.id.returnItem);
        actionsSpaceView = itemView.findViewById(R.id.actionsSpace);
    }

}
