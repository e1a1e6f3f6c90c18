/*
 * Vertical list of buttons for a category path: a root entry comes first, then one button per
 * category, with a separator image between consecutive buttons. Each button gets a
 * CategoryClickListener holding its index and item. The listener uses this view's activity and
 * OfferNavigator to navigate.
 */
package pl.ixdavia.android.buyers.offers.path;

import android.app.Activity;
import android.support.v7.widget.AppCompatButton;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import pl.ixdavia.android.buyers.common.ui.utils.DimensionUtils;
import pl.ixdavia.android.buyers.offers.R;
import pl.ixdavia.android.buyers.offers.model.OfferNavigator;
import pl.ixdavia.android.common.base.categories.CategoryItem;

public final class CategoriesPathView extends LinearLayout {

    final OfferNavigator actions;
    final Activity activity;

    public CategoriesPathView(final Activity activity, final OfferNavigator actions, final List<CategoryItem> categoryItems) {
        super(activity);

        this.activity = activity;
        this.actions = actions;

        setOrientation(VERTICAL);

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Top padding of 4 dp, converted to pixels for the device density.
        setPadding(0, DimensionUtils.dipToPx(this.activity, 4), 0, 0);

        final LayoutParams fillParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        final LayoutParams wrapParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Separators keep their own size and are centered; buttons fill the width.
        wrapParams.gravity = Gravity.CENTER_HORIZONTAL;

        // Index -1 is the root entry placed before the breadcrumbs
        for (int i = -1; i < categoryItems.size(); i++) {
            final AppCompatButton button = new AppCompatButton(this.activity);
            button.setLayoutParams(fillParams);
            button.setBackgroundResource(R.drawable.category_path_button);
            final CategoryItem categoryItem;
            final String name;
            if (i == -1) {
                // The root entry has id "0" and is not a leaf; its listener gets index -1.
                categoryItem = new CategoryItem("0", this.activity.getString(R.string.category_path_root), false);
                name = this.activity.getString(R.string.category_path_root);
            } else {
                categoryItem = categoryItems.get(i);
                name = categoryItem.getName();
            }
            button.setText(name);
            button.setOnClickListener(new CategoryClickListener(this, i, categoryItem));
            addView(button, fillParams);

            // A separator follows every button except the last. With two categories the children
            // are root, separator, first, separator, second; an empty list yields only the root
            // button.
            if (i < categoryItems.size() - 1) {
                final ImageView imageView = new ImageView(this.activity);
                imageView.setLayoutParams(wrapParams);
                imageView.setImageResource(R.drawable.category_path_separator);
                addView(imageView, wrapParams);
            }
        }
    }
}
