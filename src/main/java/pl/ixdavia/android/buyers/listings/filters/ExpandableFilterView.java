/*
 * Shows a filter as a clickable title with a collapsible list of selectable value rows beneath it.
 * initLayout wires the title's click listener, loads the arrow drawables and renders the values,
 * which start hidden. expand reveals the rows, animates the layout open and posts a scroll
 * adjustment. collapse sets the collapsing flag, animates the layout closed and posts a follow-up
 * after the same 200 ms. The collapsing and keepExpanded flags together decide isExpanded, which
 * feeds the title's selected state and the saved state, and the title text is rebuilt from the
 * selected rows whenever the layout, input or expansion changes.
 */
package pl.ixdavia.android.buyers.listings.filters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.Serializable;

import pl.ixdavia.android.buyers.common.ui.DrawableUtils;
import pl.ixdavia.android.buyers.common.ui.util.ViewCollapser;
import cz.aukro.R;
import pl.ixdavia.android.buyers.listings.TextAppearanceIds;
import pl.ixdavia.api.input.FilterInput;
import pl.ixdavia.api.model.Filter;
import pl.ixdavia.api.model.FilterValue;

/**
 * Abstract class describing filter view which can be expanded
 */
public abstract class ExpandableFilterView extends MultiValueFilterView {
    private Drawable collapseDrawable;
    private Drawable expandDrawable;
    protected TextView titleView;

    /**
     * When true, isExpanded reports expanded regardless of the collapsing flag or the layout's
     * visibility.
     */
    boolean keepExpanded;
    /**
     * Set by collapse so that isExpanded and updateTitleText already treat the view as closed
     * while the layout is still visible during the animation.
     */
    boolean collapsing;

    /**
     * Attaches the listener of the expand animation.
     */
    static void setScrollAnimationListener(ExpandableFilterView view, Animation animation, ScrollView scrollView, int[] coord) {
        animation.setAnimationListener(new ExpandAnimationListener(view, scrollView, coord));
    }

    /**
     * Resets the collapsing flag; the passed value is ignored.
     */
    static boolean clearCollapsing(ExpandableFilterView view, boolean collapsing) {
        view.collapsing = false;
        return false;
    }

    public ExpandableFilterView(Context context, Filter filter) {
        super(context, filter);
    }

    @Override
    protected final void initLayout(Context context) {
        super.initLayout(context);

        titleView = (TextView) findViewById(R.id.filter_title_tv);
        titleView.setOnClickListener(new ExpandToggleListener(this));

        final Resources resources = context.getResources();
        // The up arrow marks the expanded state and the down arrow the collapsed one, as applied
        // by expand and collapse respectively.
        expandDrawable = resources.getDrawable(R.drawable.arrow_up);
        collapseDrawable = resources.getDrawable(R.drawable.arrow_down);

        renderValues();
    }

    /**
     * Shows the filter name as the title and hides the values layout
     */
    @Override
    public final void renderValues() {
        // Without a filter only the title is cleared and the values layout is left untouched.
        if (filter == null) {
            this.titleView.setText("");
        } else {
            super.renderValues();

            this.titleView.setText(filter.getName());
            // The layout is hidden so the filter first appears collapsed until expand is called.
            this.valuesLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void addValueView(FilterValue value) {
        TextView textView = (TextView) layoutInflater.inflate(R.layout.filter_select_row, null);
        textView.setText(buildValueLabel(value));
        textView.setTag(value.getId());
        textView.setOnClickListener(createClickListener(textView));

        // Each row gets a placeholder drawable on the left and a hidden validity drawable on the
        // right, and stays GONE until expand shows it.
        final Drawable validityDrawable = DrawableUtils.createHiddenDrawable(getContext());
        textView.setCompoundDrawablesWithIntrinsicBounds(getPlaceholderDrawable(), null, validityDrawable, null);
        textView.setVisibility(View.GONE);

        valuesLayout.addView(textView);
        valueViews.add(textView);
    }

    protected OnClickListener createClickListener(TextView textView) {
        return new FilterOptionClickListener(this, textView);
    }

    private void setTitleDrawable(Drawable titleDrawable) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, titleDrawable, null);
        titleView.setCompoundDrawablePadding(15);
    }

    public final void expand() {
        // Rows were added as GONE and would stay hidden inside the expanding layout unless made
        // visible here.
        for (View valueView : valueViews) {
            valueView.setVisibility(View.VISIBLE);
        }

        Animation animation = ViewCollapser.expand(valuesLayout, 200);
        // The context must be an Activity that contains the filters_scroll view, or the cast
        // fails.
        ScrollView scrollView = (ScrollView) ((Activity) getContext()).findViewById(R.id.filters_scroll);

        int[] coord = new int[2];
        // The screen position is captured before the animation runs and is handed, with the
        // animation, to the posted runnable.
        getLocationOnScreen(coord);
        post(new ExpandScrollRunnable(this, animation, scrollView, coord));

        // An OnFocusChangeListener must already be set, because it is called without a null check.
        getOnFocusChangeListener().onFocusChange(this, true);
        titleView.setSelected(true);

        setTitleDrawable(expandDrawable);
    }

    public final void collapse() {
        // Setting the flag first makes updateTitleText treat the view as collapsed, so the title
        // stays selected only when some row is selected.
        collapsing = true;

        updateTitleText();

        ViewCollapser.collapse(valuesLayout, 200);
        setTitleDrawable(collapseDrawable);
        // Delayed by the same 200 ms as the collapse animation, so the follow-up runs once the
        // animation has had its full duration.
        postDelayed(new CollapseRunnable(this), 200L);
    }

    protected void updateTitleText() {
        StringBuilder stringBuilder = new StringBuilder();
        // Starts from the current expansion, so an open filter keeps its title selected even when
        // nothing is chosen.
        boolean expanded = isExpanded() && !collapsing;

        for (TextView valueView : valueViews) {
            if (valueView.isSelected()) {
                // Text from the last " (" onwards is dropped, so "Red (12)" gives "Red", and a
                // label without that suffix is kept whole.
                int buttonTextIdx = valueView.getText().toString().lastIndexOf(" (");
                buttonTextIdx = (buttonTextIdx == -1) ? valueView.getText().length() : buttonTextIdx;
                // Every choice is followed by ", ", so selecting "Red" and "Blue" yields "Red,
                // Blue, "; buildTitleText trims the trailing separator.
                stringBuilder.append(valueView.getText().subSequence(0, buttonTextIdx)).append(", ");
                expanded = true;
            }
        }

        titleView.setText(buildTitleText(stringBuilder.toString()));
        titleView.setSelected(expanded);
    }

    public boolean isExpanded() {
        // && binds tighter than ||, so this reads keepExpanded || (!collapsing && visible).
        return keepExpanded || !collapsing && valuesLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void clearFocus() {
        // Focus is cleared only from whichever of this view and its title actually holds it.
        if (isFocused()) {
            super.clearFocus();
        }
        if (titleView.isFocused()) {
            titleView.clearFocus();
        }
    }

    /**
     * Rebuilds the layout and refreshes the title with the selected values
     */
    @Override
    protected final void rebuildLayout() {
        super.rebuildLayout();
        updateTitleText();
    }

    /**
     * Refreshes the view and collapses valuesLayout
     */
    @Override
    public final void refresh() {
        super.refresh();
        // Collapsing after every refresh also rebuilds the title text and switches the arrow to
        // the down state.
        collapse();
    }

    @Override
    public final void setInput(FilterInput input) {
        super.setInput(input);
        // input.getValues() must be non-null here, because its size is read directly.
        if (input != null) {
            updateTitleText();

            if (input.getValues().size() > 0) {
                // Any chosen value in the input keeps the title selected, even if updateTitleText
                // found no selected rows.
                titleView.setSelected(true);
            }
        }
    }

    private Spannable buildTitleText(String choices) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // With the name "Color" and the choices "Red, Blue, ", this first builds the name followed
        // directly by the choices.
        spannableStringBuilder.append(filter.getName()).append(choices);
        if (choices.length() > 0) {
            // A newline goes right after the name and the last two characters, the trailing ", ",
            // are removed, giving "Color\nRed, Blue"; the caption appearance then covers
            // everything after the name. With no choices only the name is returned.
            spannableStringBuilder.insert(filter.getName().length(), "\n");
            spannableStringBuilder.replace(spannableStringBuilder.length() - 2, spannableStringBuilder.length(), "");
            spannableStringBuilder.setSpan(
                    new TextAppearanceSpan(getContext(), TextAppearanceIds.Base_TextAppearance_AppCompat_Caption),
                    filter.getName().length(),
                    spannableStringBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        return spannableStringBuilder;
    }

    @Override
    protected final FilterViewState createViewState() {
        FilterViewState state = super.createViewState();
        // Adds the expansion flag on top of the base state, so a restored view can reopen.
        return new ExpandableState(state, isExpanded());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable restored) {
        // The cast requires the restored state to be the one produced by createViewState.
        ExpandableState state = (ExpandableState) restored;
        super.onRestoreInstanceState(state);

        if (state.isExpanded()) {
            // Restoring shows the layout and every row directly, without the expand animation, the
            // focus report or the arrow change.
            valuesLayout.setVisibility(View.VISIBLE);
            for (View valueView : valueViews) {
                valueView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return createViewState();
    }

    static class ExpandableState
      extends FilterViewState
      implements Parcelable, Serializable
    {
      public static final Parcelable.Creator<ExpandableState> CREATOR = new ExpandableStateCreator();
      /**
       * Kept as 1 or 0 so it can be written with Parcel.writeInt.
       */
      private int expandedFlag;

      public ExpandableState(FilterViewState previousState, boolean expanded)
      {
        super(previousState);
        this.expandedFlag = expanded ? 1 : 0;
      }

      public ExpandableState(Parcel parcel)
      {
        super(parcel);
        this.expandedFlag = parcel.readInt();
      }

      public final boolean isExpanded()
      {
        return this.expandedFlag == 1;
      }

      @Override
      public int describeContents()
      {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel parcel, int flags)
      {
        super.writeToParcel(parcel, flags);
        // Written after the base fields, and the Parcel constructor reads it back from the same
        // position.
        parcel.writeInt(this.expandedFlag);
      }
    }
}
