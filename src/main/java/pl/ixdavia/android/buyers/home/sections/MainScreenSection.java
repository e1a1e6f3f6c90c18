/*
 * Base layout for one home-screen row. It inflates a header, a tile container, a show-all button
 * and an empty-state animator, then shows up to columnCount items from setItems. Subclasses build
 * each tile in createItemView at a width derived from the view's own width. layoutItems rebuilds
 * the row whenever the items change or onSizeChanged reports a new width. Clicks reach the
 * ItemClickListener that subclasses fetch with getItemClickListener.
 */
package pl.ixdavia.android.buyers.home.sections;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.buyers.home.R;

public abstract class MainScreenSection<T> extends RelativeLayout {

    private TextView titleView;
    private ViewAnimator animator;
    private LinearLayout container;
    private Button showAllButton;
    private TextView descriptionView;

    private List<T> items;
    /**
     * The default of 4 applies to the one-argument constructor and whenever the columnCount
     * attribute is absent. It is the divisor for tile width and the cap on visible tiles.
     */
    private int columnCount = 4;
    private boolean showAllVisible;
    private ItemClickListener<T> itemClickListener;
    /**
     * The last width from onSizeChanged. It stays 0 until the first size change.
     */
    private int width;
    private View separator;
    private ImageView moreIcon;
    /**
     * Gate for setDividerVisible: unless this is set first, a request to show the separator is
     * ignored.
     */
    private boolean dividerEnabled;

    public MainScreenSection(Context context) {
        super(context);
        init();
    }

    public MainScreenSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        readAttributes(context, attrs);
    }

    public MainScreenSection(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        readAttributes(context, attrs);
    }

    final public void setItems(List<T> items) {
        if (items != null) {
            // Makes an immutable copy, so later changes to the caller's list do not show. Guava's
            // copyOf throws NullPointerException on a null element. A null list is ignored and the
            // old items stay.
            this.items = ImmutableList.copyOf(items);
            layoutItems();
        }
    }

    /**
     * Called once for each visible item on every layout pass. The returned view should take the
     * given width, because the tile widths and separators together fill the row.
     */
    protected abstract View createItemView(T element, int width);

    final public LinearLayout getContainer() {
        return container;
    }


    final public void setDescription(CharSequence text) {
        descriptionView.setText(text);
    }

    final public void setItemClickListener(ItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    final public void setShowAllClickListener(OnClickListener listener) {
        showAllButton.setOnClickListener(listener);
    }

    final public void setMoreClickListener(OnClickListener listener) {
        moreIcon.setOnClickListener(listener);
    }

    final public void setDividerEnabled(boolean enabled) {
        dividerEnabled = enabled;
    }

    final public void setDividerVisible(boolean visible) {
        if (visible) {
            if (dividerEnabled) {
                separator.setVisibility(VISIBLE);
            }
        } else {
            // INVISIBLE rather than GONE, so the separator keeps its space and hiding it does not
            // shift the layout.
            separator.setVisibility(INVISIBLE);
        }
    }

    final public void setMoreVisible(boolean visible) {
        moreIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    private void layoutItems() {
        // Each pass rebuilds from scratch, so tiles are never reused or duplicated.
        container.removeAllViews();

        int size = items.size();
        int visibleCount = visibleCount(size);
        int width = calculateItemWidth(size);
        // Before the first size change, width is 0, so any padding or separator makes the result
        // negative and the pass is skipped. onSizeChanged later calls layoutItems again.
        if (width < 0) {
            return;
        }

        for (int i = 0; i < visibleCount; ++i) {
            View view = createItemView(items.get(i), width);
            container.addView(view);
            // Separators go only between tiles, so 3 visible tiles get 2 separators.
            if (i < visibleCount - 1) {
                container.addView(newSeparator());
            }
        }

        // Hidden only when the showAll attribute is false and every item fits. For example, 6
        // items with 4 columns show the button.
        if (!showAllVisible && (size <= visibleCount)) {
            showAllButton.setVisibility(GONE);
        } else {
            showAllButton.setVisibility(VISIBLE);
        }

        if (items.size() == 0) {
            // Child 0 of the animator is shown for an empty list and child 1 otherwise.
            animator.setDisplayedChild(0);
        } else {
            animator.setDisplayedChild(1);
        }
    }

    private View newSeparator() {
        Resources res = getResources();
        int width = (int) res.getDimension(R.dimen.separator_width);
        View view = new View(getContext());
        RelativeLayout.LayoutParams params = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        int color = res.getColor(R.color.tile_body_bg);
        view.setBackgroundColor(color);
        return view;
    }

    private void init() {
        // init must run before readAttributes, which writes to titleView and showAllButton.
        inflate(getContext(), R.layout.home_section_view, this);

        titleView = (TextView) findViewById(R.id.header);
        showAllButton = (Button) findViewById(R.id.show_all);
        animator = (ViewAnimator) findViewById(R.id.empty_state);
        container = (LinearLayout) findViewById(R.id.container);
        separator = findViewById(R.id.separator);
        descriptionView = (TextView) findViewById(R.id.description);
        moreIcon = (ImageView) findViewById(R.id.more_icon);


        // Starts empty so that onSizeChanged and layoutItems work before setItems is called.
        items = new ArrayList<>();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        width = w;

        // Only width changes trigger a relayout. The height is the tile width plus
        // home_offer_height, the vertical padding and the title's measured height.
        if (w != oldW) {
            int height = calculateItemWidth(items.size());
            height += getResources().getDimensionPixelSize(R.dimen.home_offer_height);
            height += getPaddingBottom() + getPaddingTop() + titleView.getMeasuredHeight();
            layout(0, 0, w, height);
            layoutItems();
        }
    }

    final protected ItemClickListener<T> getItemClickListener() {
        return itemClickListener;
    }

    private int calculateItemWidth(int size) {
        int paddings = getPaddingLeft() + getPaddingRight();
        Resources res = getResources();
        int separatorWidth = (int) res.getDimension(R.dimen.separator_width);
        int visibleCount = visibleCount(size);
        // Example: width 1000, paddings 20, separator 2 and 4 items in 4 columns give (1000 - 3*2
        // - 20) / 4 = 243. With 2 items it is (1000 - 2 - 20) / 4 = 244, so the tiles stay
        // column-sized.
        return (this.width - (visibleCount - 1) * separatorWidth - paddings) / columnCount;
    }

    private int visibleCount(int size) {
        // Caps the count at columnCount, so 7 items in 4 columns show 4.
        return size > columnCount ? columnCount : size;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray arr =
                context.obtainStyledAttributes(attrs, R.styleable.MainScreenSection);
        // Overrides the default 4 when the layout sets columnCount.
        columnCount = arr.getInteger(R.styleable.MainScreenSection_columnCount, 4);
        String title = arr.getString(R.styleable.MainScreenSection_title);

        if (title != null) {
            titleView.setText(title);
        }

        showAllVisible = arr.getBoolean(R.styleable.MainScreenSection_showAll, false);

        if (showAllVisible) {
            showAllButton.setVisibility(VISIBLE);
        }

        arr.recycle();
    }
}
