/*
 * Edits a numeric range filter through two fields, from and to. Each keystroke schedules a
 * RangeTextTask on a 200 ms debouncer, and that task notifies listeners through the view's
 * handler; programmatic changes go through setTextSilently, so they never take that path.
 * onAttached cleans both fields: it turns commas into dots, puts a zero before a leading dot and
 * swaps reversed bounds. getInput turns the texts into a Range, and the saved state records which
 * field had focus and where its cursor was, so a restore returns there.
 */
package pl.ixdavia.android.buyers.listings.filters;

import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import cz.aukro.R;
import pl.ixdavia.android.buyers.listings.item.DelayedExecutor;
import pl.ixdavia.api.input.FilterInput;
import pl.ixdavia.api.input.Range;
import pl.ixdavia.api.model.Filter;

public final class RangeFilterView
  extends FilterView
  implements TextWatcher
{
  EditText fromEdit;
  /**
   * Bound to the looper of the thread that constructs the view; RangeTextTask posts listener
   * notification through it.
   */
  Handler handler = new Handler();
  private DelayedExecutor debouncer;
  private TextView titleView;
  EditText toEdit;
  
  public RangeFilterView(Context context, Filter filter)
  {
    super(context, filter);
  }
  
  private static void setCursor(EditText editText, int position)
  {
    // Clamps a saved cursor to the text, so position 8 in a five-character text lands at 5.
    if (editText.getText().length() >= position)
    {
      editText.setSelection(position);
      return;
    }
    editText.setSelection(editText.getText().length());
  }
  
  @Override
  public final void afterTextChanged(Editable editable)
  {
    // Both fields share this watcher, so a change in either schedules a task that carries the
    // changed text.
    this.debouncer.schedule(new RangeTextTask(this, editable.toString()));
  }
  
  @Override
  public final void beforeTextChanged(CharSequence text, int start, int count, int after) {}
  
  @Override
  public final void clearFocus()
  {
    if (isFocused()) {
      super.clearFocus();
    }
    if (this.titleView.isFocused()) {
      this.titleView.clearFocus();
    }
    clearFocusAndHide();
  }
  
  final void clearFocusAndHide()
  {
    int cleared = 0;
    if (this.fromEdit.isFocused())
    {
      this.fromEdit.clearFocus();
      cleared = 1;
    }
    if (this.toEdit.isFocused())
    {
      this.toEdit.clearFocus();
      cleared = 1;
    }
    // The keyboard is hidden only when one of the fields actually lost focus here.
    if (cleared != 0) {
      hideKeyboard();
    }
  }
  
  private void fixLeadingDot(EditText editText)
  {
    String text = editText.getText().toString();
    // "." becomes "0" and ".5" becomes "0.5"; any other text is left unchanged.
    if (".".equals(text))
    {
      setTextSilently(editText, "0");
      return;
    }
    if (text.startsWith(".")) {
      setTextSilently(editText, "0" + text);
    }
  }
  
  private void limitInputLength()
  {
    // setTextSilently and rebuildLayout call this again after they change text.
    configureInput(this.toEdit, 15);
    configureInput(this.fromEdit, 15);
  }
  
  private void normalizeDecimal(EditText editText)
  {
    // "3,5" becomes "3.5", written silently so no debounced notification follows.
    setTextSilently(editText, editText.getText().toString().replace(',', '.'));
  }
  
  private void setTextSilently(EditText editText, String text)
  {
    // Equal text is left alone, which also keeps the cursor where it is.
    if (!editText.getText().toString().equals(text))
    {
      // The watcher is detached around setText so the change schedules no RangeTextTask, and the
      // cursor is moved to the end before the watcher is reattached.
      editText.removeTextChangedListener(this);
      editText.setText(text);
      limitInputLength();
      editText.setSelection(editText.getText().toString().length());
      editText.addTextChangedListener(this);
    }
  }
  
  @Override
  protected final FilterViewState createViewState()
  {
    FilterViewState state = super.createViewState();
    // The cursor is taken from whichever field is focused, with from checked first; when neither
    // is focused, 0 is saved.
    int cursor = 0;
    if (this.fromEdit.isFocused()) {
      cursor = this.fromEdit.getSelectionEnd();
    } else if (this.toEdit.isFocused()) {
      cursor = this.toEdit.getSelectionEnd();
    }
    return new RangeFilterState(state, this.fromEdit.isFocused(), this.toEdit.isFocused(), cursor);
  }
  
  @Override
  public final FilterInput getInput()
  {
    FilterInput input = new FilterInput(this.filter.getId());
    Range range = new Range();
    String min = this.fromEdit.getText().toString();
    String max = this.toEdit.getText().toString();
    // An empty field leaves that bound unset, so "" and "100" give a range with only a maximum.
    if (min.length() > 0) {
      range.setMin(min);
    }
    if (max.length() > 0) {
      range.setMax(max);
    }
    input.setRange(range);
    // With both fields empty there is no input for this filter, so null is returned. The filter
    // must be non-null, because its id is read first.
    if ((range.getMax() == null) && (range.getMin() == null)) {
      return null;
    }
    return input;
  }
  
  @Override
  protected final void initLayout(Context context)
  {
    this.debouncer = new DelayedExecutor(200L, TimeUnit.MILLISECONDS);
    ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.filter_range_row, this);
    // The fields are looked up by tag, so the inflated layout must tag them parametersRangeFrom
    // and parametersRangeTo.
    this.fromEdit = ((EditText)findViewWithTag("parametersRangeFrom"));
    this.toEdit = ((EditText)findViewWithTag("parametersRangeTo"));
    this.titleView = ((TextView)findViewById(R.id.filter_range_title_tv));
    this.fromEdit.setOnFocusChangeListener(new RangeFocusForwarder(this));
    this.fromEdit.addTextChangedListener(this);
    this.toEdit.setOnFocusChangeListener(new RangeFocusForwarder(this));
    this.toEdit.addTextChangedListener(this);
    this.titleView.setOnClickListener(new RangeClearListener(this));
    // Without a filter both fields accept no input, the title is blank and the length limit is
    // skipped.
    if (this.filter == null)
    {
      this.fromEdit.setInputType(InputType.TYPE_NULL);
      this.toEdit.setInputType(InputType.TYPE_NULL);
      this.titleView.setText("");
      return;
    }
    limitInputLength();
    this.titleView.setText(this.filter.getName());
  }
  
  @Override
  public final void onAttached()
  {
    normalizeDecimal(this.fromEdit);
    normalizeDecimal(this.toEdit);
    fixLeadingDot(this.fromEdit);
    fixLeadingDot(this.toEdit);
    String from = this.fromEdit.getText().toString();
    String to = this.toEdit.getText().toString();
    // Both texts must parse as numbers, because Double.parseDouble throws on anything else. The
    // comparison is numeric: from "10" and to "2" are swapped to "2" and "10", while "9" and "10"
    // stay as they are.
    if ((!from.isEmpty()) && (!to.isEmpty()))
    {
      double fromValue = Double.parseDouble(from);
      double toValue = Double.parseDouble(to);
      // swap the bounds when they were entered in reverse order
      if (fromValue > toValue)
      {
        setTextSilently(this.fromEdit, to);
        this.fromEdit.setSelection(this.fromEdit.getText().length());
        setTextSilently(this.toEdit, from);
        this.toEdit.setSelection(this.toEdit.getText().length());
      }
    }
  }
  
  @Override
  public final void onTextChanged(CharSequence text, int start, int before, int count) {}
  
  @Override
  protected final void onRestoreInstanceState(Parcelable parcelable)
  {
    RangeFilterState state = (RangeFilterState)parcelable;
    super.onRestoreInstanceState(state);
    // Only one cursor position is saved, and it is applied to whichever field was focused.
    if (state.isFromFocused())
    {
      this.fromEdit.requestFocus();
      setCursor(this.fromEdit, state.getCursorPosition());
    }
    if (state.isToFocused())
    {
      this.toEdit.requestFocus();
      setCursor(this.toEdit, state.getCursorPosition());
    }
  }
  
  @Override
  protected final void rebuildLayout()
  {
    setTextSilently(this.fromEdit, "");
    setTextSilently(this.toEdit, "");
    limitInputLength();
  }
  
  @Override
  protected final Parcelable onSaveInstanceState()
  {
    return createViewState();
  }
  
  @Override
  public final void setInput(FilterInput input)
  {
    // A non-null input sets only the bounds it has and leaves the other field unchanged, while a
    // null input clears both fields.
    if (input != null)
    {
      Range range = input.getRange();
      if (range != null)
      {
        if (range.getMin() != null) {
          setTextSilently(this.fromEdit, range.getMin());
        }
        if (range.getMax() != null) {
          setTextSilently(this.toEdit, range.getMax());
        }
      }
      return;
    }
    rebuildLayout();
  }

  static class RangeFilterState
    extends FilterViewState
    implements Parcelable, Serializable
  {
    public static final Parcelable.Creator<RangeFilterState> CREATOR = new RangeFilterStateCreator();
    private int cursorPos;
    /**
     * The flags are kept as 1 or 0 so they can be written with Parcel.writeInt.
     */
    private int fromFocused;
    private int toFocused;

    public RangeFilterState(FilterViewState state, boolean fromFocused, boolean toFocused, int cursorPos)
    {
      super(state);
      this.fromFocused = fromFocused ? 1 : 0;
      this.toFocused = toFocused ? 1 : 0;
      this.cursorPos = cursorPos;
    }

    public RangeFilterState(Parcel parcel)
    {
      super(parcel);
      this.fromFocused = parcel.readInt();
      this.toFocused = parcel.readInt();
      this.cursorPos = parcel.readInt();
    }

    public final int getCursorPosition()
    {
      return this.cursorPos;
    }

    public final boolean isFromFocused()
    {
      return this.fromFocused == 1;
    }

    public final boolean isToFocused()
    {
      return this.toFocused == 1;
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
      // The order from, to, cursor after the base fields must match the reads in the Parcel
      // constructor.
      parcel.writeInt(this.fromFocused);
      parcel.writeInt(this.toFocused);
      parcel.writeInt(this.cursorPos);
    }
  }
}
