/*
 * Caches the views of one payment-method row and fills them from a SelectableRow: the name, a
 * thumbnail loaded with Picasso, and a tick plus a background that reflect the checked flag the
 * adapter set just before binding. setEnabled then greys out or restores the same views, touching
 * the row layout only when the inflated layout has one.
 */
package pl.ixdavia.payment.selection;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import cz.aukro.R;

class PaymentMethodViewHolder extends ViewHolder<SelectableRow> {
    private final Context context;

    private final TextView nameView;
    private final ImageView thumbnailView;
    private final ImageView checkedView;

    private final View rowLayout;


    PaymentMethodViewHolder(View convertView) {
        context = convertView.getContext();

        nameView = (TextView) convertView.findViewById(R.id.name);
        thumbnailView = (ImageView) convertView.findViewById(R.id.thumbnail);
        checkedView = (ImageView) convertView.findViewById(R.id.checked);
        // findViewById returns null when the inflated layout lacks this id, so every later use of
        // rowLayout is null-checked.
        rowLayout = convertView.findViewById(R.id.paymentRowLinearLayout);
    }

    @Override
    public void bind(SelectableRow pm) {
        nameView.setText(pm.getName());

        final String imageUrl = pm.getImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.with(context)
                    .load(imageUrl)
                    .into(thumbnailView);
        } else {
            // A recycled view may still have a pending load for a previous row. Cancelling it
            // stops that image from landing here after the thumbnail is cleared.
            Picasso.with(context).cancelRequest(thumbnailView);
            thumbnailView.setImageDrawable(null);
        }

        // The checked row shows the tick and the selected background. The else branch resets both,
        // because a recycled view may still carry them from another row.
        if (pm.isChecked()) {
            checkedView.setVisibility(View.VISIBLE);
            if (rowLayout != null) {
                rowLayout.setBackgroundResource(R.drawable.ls_categories_tree_selected_item);
            }
        } else {
            checkedView.setVisibility(View.GONE);
            if (rowLayout != null) {
                rowLayout.setBackgroundResource(R.drawable.ls_categories_tree_item);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        nameView.setEnabled(enabled);
        thumbnailView.setEnabled(enabled);
        checkedView.setEnabled(enabled);
        if (rowLayout != null) {
            rowLayout.setEnabled(enabled);
        }
    }


}
