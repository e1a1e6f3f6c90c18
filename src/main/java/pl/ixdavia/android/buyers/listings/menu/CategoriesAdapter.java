/*
 * List adapter that draws category tree items as rows with a name, an optional count badge and an
 * indent for the tree level. Rows are recycled through a holder kept in each view's tag. Every
 * bound row resets each property it touches, so a reused view shows nothing of its previous item.
 * The list can be swapped with setCategories, and the item id is simply the position.
 */
package pl.ixdavia.android.buyers.listings.menu;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser;
import pl.ixdavia.android.buyers.listings.ListingColorResources;
import pl.ixdavia.android.buyers.listings.ListingDrawableResources;
import pl.ixdavia.android.buyers.listings.ListingLayoutResources;
import pl.ixdavia.android.buyers.listings.ListingViewIdResources;

public final class CategoriesAdapter extends BaseAdapter {
    private List<CategoryTreeItem> categories;
    private LayoutInflater inflater;
    private Context context;

    public CategoriesAdapter(Context context, List<CategoryTreeItem> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public final int getCount() {
        return categories.size();
    }

    @Override
    public final Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    public final void setCategories(List<CategoryTreeItem> categories) {
        this.categories = categories;
    }

    @Override
    public final View getView(int position, View convertView, final ViewGroup parent) {
        View view = convertView;
        // Positions outside the list bind nothing and return the passed convertView as it is.
        if (position >= 0 && position < categories.size()) {
            final CategoryTreeItem item = categories.get(position);
            ViewHolder holder;
            if (convertView == null) {
                // The inflater is created lazily from the parent's context when the first fresh
                // row is needed.
                if (inflater == null) {
                    inflater = LayoutInflater.from(parent.getContext());
                }
                view = inflater.inflate(
                    ListingLayoutResources.LAYOUT_CATEGORY_ITEM, null, true);
                holder = new ViewHolder();
                holder.container = view.findViewById(ListingViewIdResources.ITEM_CONTAINER);
                holder.nameView = (TextView) view.findViewById(ListingViewIdResources.name);
                holder.countView = (TextView) view.findViewById(ListingViewIdResources.ITEM_COUNT);
                holder.arrowView = view.findViewById(ListingViewIdResources.ITEM_ARROW);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            long count = item.getItemsCount();
            holder.nameView.setText(item.getName());
            // A count of zero or less hides the badge, as it does for an "all" row built with
            // count -1. Counts above 99999 are capped, so 123456 is shown as "99999+".
            if (count > 0) {
                holder.countView.setText(count > 99999L
                    ? "99999+" : String.valueOf(count));
                holder.countView.setVisibility(View.VISIBLE);
            } else {
                holder.countView.setVisibility(View.GONE);
            }
            // Top-level rows get no indent, parent rows 14dp and every other state 28dp, which
            // gives three visual levels.
            if (item.getState() == ItemState.TOP_LEVEL) {
                applyIndent(holder.nameView, 0);
            } else if (item.getState() == ItemState.PARENT_LEVEL) {
                applyIndent(holder.nameView, 14);
            } else {
                applyIndent(holder.nameView, 28);
            }
            holder.arrowView.setVisibility(View.GONE);
            // Selected rows switch the container background, raise the badge background's drawable
            // level to 1 and use white text. Unselected rows restore level 0 and the count color
            // resource.
            if (item.isSelected()) {
                holder.container.setBackgroundResource(ListingDrawableResources.CATEGORY_SELECTED_BACKGROUND);
                holder.countView.getBackground().setLevel(1);
                holder.countView.setTextColor(Color.WHITE);
            } else {
                holder.container.setBackgroundResource(ListingDrawableResources.CATEGORY_BACKGROUND);
                holder.countView.getBackground().setLevel(0);
                holder.countView.setTextColor(context.getResources().getColor(ListingColorResources.CATEGORY_COUNT_TEXT));
            }
        }
        return view;
    }

    /**
     * Sets the left margin to the indent converted from dp to pixels and zeroes the other three
     * margins. Views whose layout params carry no margins are left without an indent.
     */
    private void applyIndent(View view, int indent) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            int leftMargin = ViewCollapser.dipToPx(context, indent);
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) layoutParams;
            margins.setMargins(leftMargin, 0, 0, 0);
            view.setLayoutParams(margins);
        }
    }
}
