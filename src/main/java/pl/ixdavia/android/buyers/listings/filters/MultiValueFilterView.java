/*
 * Shows a filter's values as a column of selectable TextViews, one per value, each tagged with its
 * value id. Subclasses create rows in addValueView, which adds each row to both valuesLayout and
 * valueViews. setFilter keeps the rows in step with new filter data by updating, adding and
 * removing them by tag. Selection state lives on the views themselves: getInput reads the selected
 * tags, setInput and rebuildLayout set and clear them, and the right compound drawable shows the
 * highlight.
 */
package pl.ixdavia.android.buyers.listings.filters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import pl.ixdavia.android.buyers.common.ui.DrawableUtils;
import pl.ixdavia.android.buyers.listings.ListingDrawableResources;
import pl.ixdavia.android.buyers.listings.ListingLayoutResources;
import pl.ixdavia.android.buyers.listings.ListingViewIdResources;
import pl.ixdavia.android.buyers.listings.TextAppearanceIds;
import pl.ixdavia.api.input.FilterInput;
import pl.ixdavia.api.model.Filter;
import pl.ixdavia.api.model.FilterValue;

/**
 * Base FilterView for options that allows multiple values to be selected.
 */
public abstract class MultiValueFilterView extends FilterView {

    protected LayoutInflater layoutInflater;
    protected LinearLayout valuesLayout;
    /**
     * Rows in the order they were added; getInput, setInput and rebuildLayout read this list, not
     * valuesLayout.
     */
    protected List<TextView> valueViews;

    public MultiValueFilterView(final Context context, final Filter filter) {
        super(context, filter);
    }

    @Override
    protected void initLayout(final Context context) {
        // The layout is inflated into this view itself, so filter_values is found among its own
        // children.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(ListingLayoutResources.filter_multi_value, this);
        valuesLayout = (LinearLayout) findViewById(ListingViewIdResources.filter_values);
        valueViews = new LinkedList<TextView>();
    }

    /**
     * Removes all rows from the layout and adds one per filter value, then sets the last row's
     * background to none.
     */
    protected void renderValues() {
        valuesLayout.removeAllViews();
        if (filter != null) {
            for (final FilterValue filterValue : filter.getValues()) {
                addValueView(filterValue);
            }

            if (valuesLayout.getChildCount() > 0) {
                valuesLayout.getChildAt(valuesLayout.getChildCount() - 1).setBackgroundResource(0);
            }
        }
    }

    /**
     * Build a view for the value of the filter.
     *
     * @param value FilterValue to enclose in FilterView
     */
    protected abstract void addValueView(FilterValue value);

    @Override
    public final void setFilter(final Filter filter) {
        super.setFilter(filter);
        if (this.filter != null) {
            for (final FilterValue filterValue : this.filter.getValues()) {
                // Rows are matched by tag, which addValueView sets to the value id;
                // findViewWithTag searches this view and its descendants.
                final TextView valueView = (TextView) findViewWithTag(filterValue.getId());
                if (valueView != null) {
                    // A known value only gets a fresh label, so its selection is kept.
                    valueView.setText(buildValueLabel(filterValue));
                } else {
                    // A value not seen before gets a new row, appended and made visible.
                    addValueView(filterValue);
                    valuesLayout.getChildAt(valuesLayout.getChildCount() - 1)
                            .setVisibility(View.VISIBLE);
                }
            }

            // Resets the background of whichever row is now last, including a row added just
            // above.
            if (valuesLayout.getChildCount() > 0) {
                valuesLayout.getChildAt(valuesLayout.getChildCount() - 1).setBackgroundResource(0);
            }

            // Rows whose tag matches no value in the new filter are removed from both the layout
            // and the list; the Iterator allows removal during the walk.
            for (Iterator<TextView> iterator = valueViews.iterator(); iterator.hasNext(); ) {
                final View valuesView = iterator.next();
                boolean found = false;
                for (FilterValue filterValue : this.filter.getValues()) {
                    if (filterValue.getId().equals(valuesView.getTag())) {
                        found = true;
                    }
                }

                if (!found) {
                    valuesLayout.removeView(valuesView);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Builds name, or name followed by the count in parentheses, with the count part styled as a
     * caption. Example: name New with count 12 gives New (12), and the span runs from index 3 to
     * 8, covering the text " (12)".
     */
    protected final SpannableStringBuilder buildValueLabel(final FilterValue filterValue) {
        final SpannableStringBuilder labelBuilder = new SpannableStringBuilder();
        if (filterValue.getCount() == null) {
            labelBuilder.append(filterValue.getName());
        } else {
            String countStr = "(" + filterValue.getCount() + ")";
            labelBuilder.append(filterValue.getName()).append(" ").append(countStr);
            labelBuilder.setSpan(
                    new TextAppearanceSpan(getContext(), TextAppearanceIds.TextAppearance_AppCompat_Caption),
                    filterValue.getName().length(),
                    labelBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return labelBuilder;
    }

    @Override
    protected void rebuildLayout() {
        // Deselects every selected row and hides its highlight drawable; this runs when an
        // excluding filter changes and when the input is set to null.
        for (View view : valueViews) {
            if (view.isSelected()) {
                view.setSelected(false);
                DrawableUtils.setRightDrawableVisible((TextView) view.findViewById(
                        ListingViewIdResources.value_label), false);
            }
        }
    }

    @Override
    public void clearFocus() {
        super.clearFocus();

        // Clears focus held by the values container or by any row, not only focus held by this
        // view.
        if (valuesLayout.isFocused()) {
            valuesLayout.clearFocus();
        }

        for (int i = 0, size = valuesLayout.getChildCount(); i < size; i++) {
            final View child = valuesLayout.getChildAt(i);
            if (child.isFocused()) {
                child.clearFocus();
            }
        }
    }

    /**
     * Returns a hidden drawable with 0 alpha, used in place of a missing option icon.
     *
     * @return A hidden drawable with 0 alpha.
     */
    protected final Drawable getPlaceholderDrawable() {
        // The drawable is invisible with alpha 0, but it still takes its intrinsic bounds when set
        // as a compound drawable.
        final Drawable hiddenDrawable = getContext().getResources().getDrawable(ListingDrawableResources.filter_placeholder);
        hiddenDrawable.setVisible(false, false);
        hiddenDrawable.setAlpha(0);
        return hiddenDrawable;
    }

    /**
     * Change the highlight of a filter item.
     *
     * @param view        filter option view
     * @param highlighted should the view be highlighted
     */
    protected static void setViewHighlighted(TextView view, boolean highlighted) {
        DrawableUtils.setRightDrawableVisible(view, highlighted);
    }

    @Override
    public final FilterInput getInput() {
        // Collects the tags of the selected rows and returns null, not an empty input, when
        // nothing is selected; dependency checks treat null as unset.
        final FilterInput filterInput = new FilterInput(filter.getId());
        List<String> values = new ArrayList<String>();
        for (TextView valueView : valueViews) {
            if (valueView.isSelected()) {
                values.add((String) valueView.getTag());
            }
        }
        filterInput.setValues(values);
        return values.size() > 0 ? filterInput : null;
    }

    @Override
    public void setInput(FilterInput filterInput) {
        // Selects the rows whose tag is in the input and shows their highlight, while rows not
        // listed keep their current state. Null clears every selection.
        if (filterInput != null) {
            for (TextView valueView : valueViews) {
                if (filterInput.getValues().contains((String) valueView.getTag())) {
                    valueView.setSelected(true);
                    DrawableUtils.setRightDrawableVisible(valueView, true);
                }
            }
        } else {
            rebuildLayout();
        }
    }
}
