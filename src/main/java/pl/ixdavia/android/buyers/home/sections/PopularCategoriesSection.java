/*
 * A section row that shows category tiles, each with a title and an icon taken from resource IDs.
 * Each tile stores its CategoryDisplay as the view tag, so onClick can pass the tapped category to
 * the item listener.
 */
package pl.ixdavia.android.buyers.home.sections;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.ixdavia.android.buyers.common.ui.SquareImageView;
import pl.ixdavia.android.buyers.home.CategoryDisplay;
import pl.ixdavia.android.buyers.home.R;

public class PopularCategoriesSection extends MainScreenSection implements View.OnClickListener {

    public PopularCategoriesSection(Context context) {
        super(context);
    }

    public PopularCategoriesSection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopularCategoriesSection(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final View createItemView(Object element, int width) {
        // Every item given to this section must be a CategoryDisplay, or this cast throws
        // ClassCastException.
        CategoryDisplay category = (CategoryDisplay) element;
        View categoryView = inflate(getContext(), R.layout.home_category, null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        categoryView.setLayoutParams(params);

        TextView title = (TextView) categoryView.findViewById(R.id.home_offer_name);
        // The title is set from a string resource ID, not from literal text.
        title.setText(category.getTitleRes());

        SquareImageView image = (SquareImageView) categoryView.findViewById(R.id.home_offer_image);
        image.setImageResource(category.getIconRes());

        // onClick reads this tag back, so the tag and the listener must be on the same view.
        categoryView.setTag(category);
        categoryView.setOnClickListener(this);
        return categoryView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        ItemClickListener<CategoryDisplay> listener = getItemClickListener();
        // Taps before a listener is set are ignored.
        if (listener != null) {
            listener.onItemClick((CategoryDisplay) view.getTag());
        }
    }
}
