package pl.ixdavia.android.buyers.listings.filters;

import android.content.Context;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import pl.ixdavia.android.common.base.DecimalInputFilter;
import pl.ixdavia.api.input.FilterInput;
import pl.ixdavia.api.model.Filter;

/**
 * Base class for all concrete filter views.
 */
public abstract class FilterView extends LinearLayout {

    /** Filter logical model. */
    protected Filter filter;

    /** Listeners attached to view. */
    protected List<FilterViewListener> listeners;

    /**
     * The listener list is created before initLayout, so initLayout may add listeners.
     */
    public FilterView(final Context context, final Filter filter) {
        super(context);
        this.filter = filter;
        listeners = new LinkedList<FilterViewListener>();

        // This runs inside the base constructor, so subclass field initializers have not run yet
        // when initLayout is called.
        initLayout(context);
    }

    protected abstract void initLayout(final Context context);

    /**
     * Should be called to refresh state of filter view.
     */
    public void refresh() {
        rebuildLayout();
    }

    public void onAttached() {
    }

    /**
     * Forces view on rebuilding its layout.
     */
    protected abstract void rebuildLayout();

    /**
     * Sets new filter model to filter view.
     * @param filter new filter model
     */
    public void setFilter(final Filter filter) {
        this.filter = filter;
    }

    /**
     * Returns recent (possibly updated) filter model.
     * @return filter model object
     */
    public final Filter getFilter() {
        return filter;
    }

    /**
     * Sets proper input type on given input element.
     * @param filterInput input to configure
     * @param maxlength max value length, use '-1' if unbounded
     */
    public final void configureInput(final EditText filterInput, final int maxlength) {

        // FLOAT replaces the input's filter list with a decimal filter. Other types leave the
        // existing filters in place.
        switch (filter.getDataType()) {
            case DATETIME:
                filterInput.setInputType(InputType.TYPE_CLASS_DATETIME);
                break;
            case INT:
            case LONG:
                filterInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case FLOAT:
                filterInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                filterInput.getText().setFilters(new InputFilter[]{new DecimalInputFilter()});
                break;
            default:
                filterInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // The length limit is appended after the existing filters, so the decimal filter stays.
        // For example, [Decimal] with maxlength 10 becomes [Decimal, LengthFilter(10)].
        if (maxlength != -1) {
            InputFilter[] changedFilters;
            final InputFilter[] currentFilters = filterInput.getText().getFilters();
            if (currentFilters != null) {
                changedFilters = Arrays.copyOf(currentFilters, currentFilters.length + 1);
            } else {
                changedFilters = new InputFilter[1];
            }
            changedFilters[changedFilters.length - 1] = new InputFilter.LengthFilter(maxlength);
            filterInput.getText().setFilters(changedFilters);
        }
    }

    /**
     * Returns current state of filter view transformed into filter input format.
     * @return filter current state
     */
    public abstract FilterInput getInput();

    /**
     * Sets new current state of filter input.
     * @param input new filter state
     */
    public abstract void setInput(final FilterInput input);

    /**
     * Attaches filter view listener to this view, adding this to notifications.
     * @param listener listener to attach
     */
    public final void addListener(final FilterViewListener listener) {
        listeners.add(listener);
    }

    /**
     * Notifies attached listeners about filter changes.
     * @param filterView changed filter view
     */
    public final void notifyListeners(final FilterView filterView) {
        // Listeners are called in the order they were added. Adding one during this loop throws
        // ConcurrentModificationException.
        for (final FilterViewListener listener : listeners) {
            listener.onFilterChanged(filterView);
        }
    }

    /**
     * Hides soft keyboard.
     */
    protected final void hideKeyboard() {
        final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * Returns parcel with view state to be saved.
     * @return saved view state
     */
    public final Parcelable saveState() {
        return createViewState();
    }

    /**
     * Restores view state from parcel.
     * @param viewState saved view state
     */
    public final void restoreState(final Parcelable viewState) {
        onRestoreInstanceState(viewState);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return createViewState();
    }

    /**
     * Used by both saveState and onSaveInstanceState, so both produce a FilterViewState holding
     * the input at save time.
     */
    protected FilterViewState createViewState() {
        final Parcelable parcel = super.onSaveInstanceState();
        return new FilterViewState(parcel, getInput());
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        // The state must come from createViewState; any other Parcelable type throws
        // ClassCastException.
        final FilterViewState savedState = (FilterViewState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Restore the view hierarchy state first, then reapply the saved filter input.
        setInput(savedState.getFilterInput());
    }
}
