/*
 * Configures the label row of a listings list from a ListingRow's type code: -1 hides the label, 2
 * and 3 show an empty spacer only in gallery layout, and any other value is read as a string
 * resource id for the label text. LabelViewHolder supplies the TextView, and ListingIdResources
 * supplies the spacer height for type 2.
 */
package pl.ixdavia.android.buyers.listings.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.ixdavia.android.buyers.listings.ListingLayout;
import pl.ixdavia.android.buyers.listings.ListingIdResources;

public final class LabelBinder {
    private Context context;

    public LabelBinder(Context context) {
        // Keeping the application context means the binder holds no reference to the context
        // passed in.
        this.context = context.getApplicationContext();
    }

    public final void bindLabel(LabelViewHolder holder, ListingRow row, String categoryName, ListingLayout listingLayout) {
        if (row.getType() == -1) {
            holder.labelView.setVisibility(View.GONE);
            return;
        }

        if (row.getType() == 3) {
            applyGalleryLayout(holder.labelView, ViewGroup.LayoutParams.MATCH_PARENT, listingLayout);
            return;
        }

        if (row.getType() == 2) {
            int size = context.getResources().getDimensionPixelSize(ListingIdResources.labelHeight);
            applyGalleryLayout(holder.labelView, size, listingLayout);
            return;
        }

        // Any other type is a string resource id
        if (context != null && categoryName != null) {
            // For example, resource text "Category" with categoryName "Books" gives "Category:
            // Books". Without a category name, only the resource text is shown.
            holder.labelView.setText(context.getResources().getText(row.getType()) + ": " + categoryName);
        } else {
            holder.labelView.setText(row.getType());
        }

        holder.labelView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        holder.labelView.setVisibility(View.VISIBLE);
    }

    private static void applyGalleryLayout(TextView labelView, int size, ListingLayout listingLayout) {
        // Clearing the text stops a recycled holder from showing an earlier label.
        labelView.setText("");
        if (listingLayout == ListingLayout.GALLERY) {
            labelView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            labelView.setVisibility(View.VISIBLE);
        } else {
            labelView.setVisibility(View.GONE);
        }
    }
}
