/*
 * One row of the card picker: it inflates the row layout into itself, shows the grouped card mask
 * and the card image, and toggles a selected look with a marker. Clicks go through
 * CardItemClickListener to the parent picker, and the selected flag is kept across state saving in
 * PickCardView.SavedState.
 */
package pl.ixdavia.transact.card;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.base.Optional;
import com.squareup.picasso.Picasso;

import cz.aukro.R;
import pl.ixdavia.util.StringFormatter;

final class PickCardItemView extends LinearLayout {
    private CardInfo card;
    final PickCardView pickCardView;
    private boolean itemSelected;
    private View itemLayout;
    private View marker;

    // URI of a drawable bundled with the app, addressed by its resource entry name
    Uri getDrawableUri(final Context context, final int drawableId) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/drawable/" + context.getResources().getResourceEntryName(drawableId));
    }

    public PickCardItemView(final PickCardView pickCardView, final CardInfo card) {
        super(pickCardView.getContext());
        this.pickCardView = pickCardView;
        this.card = card;
        // Inflating with attachToRoot true adds the row layout as this view's child, so the
        // lookups below search that child tree.
        final View rowView = pickCardView.inflater.inflate(R.layout.pick_card_item, this, true);
        this.itemLayout = rowView.findViewById(R.id.pickCardItemLayout);
        final TextView textView = (TextView) rowView.findViewById(R.id.pickCardItemMask);
        final ImageView imageView = (ImageView) rowView.findViewById(R.id.pickCardItemImage);
        this.marker = rowView.findViewById(R.id.pickCardItemMarker);
        final String cardMask = card.getCardMask();
        new StringFormatter();
        final String maskString = StringFormatter.groupCharacters(cardMask, 4);
        final Uri uri = card.getImageUri();
        final Context context = imageView.getContext();
        // Guava calls the CardIconSupplier only when the card has no image URI, and Picasso loads
        // whichever URI results.
        Picasso.with(context).load((Uri) Optional.fromNullable(uri).or(new CardIconSupplier(this, context, card))).into(imageView);
        textView.setText(maskString);
        this.marker.setVisibility(View.GONE);
        this.itemLayout.setOnClickListener(new CardItemClickListener(this, card));
    }

    /**
     * Keeps the flag and the look in step: a selected row gets the highlighted background and a
     * visible marker, any other row the plain background and a hidden marker.
     */
    public final void setItemSelected(final boolean itemSelected) {
        this.itemSelected = itemSelected;
        if (itemSelected) {
            this.itemLayout.setBackgroundResource(R.drawable.ls_categories_tree_selected_item);
            this.marker.setVisibility(View.VISIBLE);
            return;
        }
        this.itemLayout.setBackgroundResource(R.drawable.ls_categories_tree_item);
        this.marker.setVisibility(View.GONE);
    }

    public final CardInfo getCard() {
        return card;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // Wraps the parent's state so the selection survives recreation; Android saves view state
        // only for views that have an id.
        final PickCardView.SavedState state = new PickCardView.SavedState(super.onSaveInstanceState());
        state.selected = this.itemSelected;
        return state;
    }

    @Override
    public final void onRestoreInstanceState(final Parcelable savedState) {
        // State of another type goes to the parent unchanged and leaves the selection as it is.
        if (!(savedState instanceof PickCardView.SavedState)) {
            super.onRestoreInstanceState(savedState);
            return;
        }
        final PickCardView.SavedState state = (PickCardView.SavedState) savedState;
        super.onRestoreInstanceState(state.getSuperState());
        setItemSelected(state.selected);
    }

    public final boolean isItemSelected() {
        return this.itemSelected;
    }
}
