/*
 * Lays out visible children row by row, filling each row's columns from left to right in child
 * order. onMeasure adds up the row heights and takes the whole width from the spec. onLayout
 * measures each child to its column width and places it below the rows before it. Row heights come
 * from getChildHeight: children with a fixed layout height use that height, and the rest use their
 * last measured height.
 */
package pl.ixdavia.android.buyers.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * Layout, which arranges its children in a grid of equal-width columns. Each row is as tall as
 * its tallest child.
 */
public class PanelLayout extends ViewGroup {

    /**
     * Must be at least 1, since the width and row arithmetic divide by it.
     */
    private int columns = 2;

    public PanelLayout(Context context) {
        super(context);
    }

    public PanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public PanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.ProgressBarAttr);
        // Falls back to 2 when the attribute is not set.
        columns = typedArray.getInteger(StyleableIds.ShowAsActionAlways, 2);
        typedArray.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        List<View> visibleChildren = getVisibleChildren();

        for (int i = 0; i < visibleChildren.size(); i++) {
            View child = visibleChildren.get(i);
            // Update any changes and propagate them down
            child.measure(
                MeasureSpec.makeMeasureSpec((r - l) / columns, MeasureSpec.EXACTLY),
                child.getLayoutParams().height >= 0
                    ? MeasureSpec.makeMeasureSpec(child.getLayoutParams().height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            // Compute child top and bottom from the heights of the previous rows.
            int top = 0;
            int bottom = 0;
            // With 2 columns, child 5 sits in row 5 / 2 = 2 and column 5 % 2 = 1; if rows 0 and 1
            // are 100 and 80 tall, top is 180. bottom then adds the child's own height, so a
            // shorter child ends above its row's bottom.
            for (int previousRow = 0; previousRow < i / columns; previousRow++) {
                top += getRowHeight(previousRow, visibleChildren);
                bottom += getRowHeight(previousRow, visibleChildren);
            }
            bottom += getChildHeight(child);

            // Compute child left and right from equal-size columns.
            int columnWidth = (r - l) / columns;
            // Positions are relative to this layout, as child.layout expects, and l and r only
            // give the width. A width of 401 with 2 columns makes 200-pixel columns, leaving 1
            // pixel unused.
            int left = i % columns * columnWidth;
            int right = left + columnWidth;

            child.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        List<View> visibleChildren = getVisibleChildren();
        // Partial rows count, so 5 children in 2 columns make 3 rows.
        int rows = (int) Math.ceil((double) visibleChildren.size() / (double) columns);

        int height = 0;
        for (int y = 0; y < rows; y++) {
            height += getRowHeight(y, visibleChildren);
        }

        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(measuredWidth, height);
    }

    private List<View> getVisibleChildren() {
        List<View> visibleChildren = new LinkedList<View>();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            // INVISIBLE children still take their cell; only GONE ones are left out.
            if (View.GONE != child.getVisibility()) {
                visibleChildren.add(child);
            }
        }
        return visibleChildren;
    }

    private int getRowHeight(int row, List<View> visibleChildren) {
        int rowHeight = 0;

        int firstIndex = row * columns;
        int limit = (row + 1) * columns;
        // Row r covers indices r * columns up to (r + 1) * columns - 1; indices past the last
        // child are skipped, so a partial last row works and an empty row has height 0.
        for (int i = firstIndex; i < limit; i++) {

            if (i < visibleChildren.size()) {
                View child = visibleChildren.get(i);

                if (null != child) {
                    int childHeight = getChildHeight(child);
                    if (childHeight > rowHeight) {
                        rowHeight = childHeight;
                    }
                }
            }
        }

        return rowHeight;
    }

    private static int getChildHeight(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // A fixed height is used as set. wrap_content and match_parent take the measured height.
        return params.height < 0 ? child.getMeasuredHeight() : params.height;
    }
}
