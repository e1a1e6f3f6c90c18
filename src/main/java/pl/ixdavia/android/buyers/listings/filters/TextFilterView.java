/*
 * Edits a single free-text filter value in one field. Typing reaches afterTextChanged, which
 * notifies listeners at once when the filter has exclusions and otherwise schedules a
 * TextFilterTask on a 200 ms debouncer. The ignoreTextChanges flag gates that path: it is true by
 * default and is switched off only while setInput and rebuildLayout change the text. getInput
 * wraps non-empty text as the filter's only value, and the saved state records focus and cursor.
 */
package pl.ixdavia.android.buyers.listings.filters;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cz.aukro.R;
import pl.ixdavia.android.buyers.listings.item.DelayedExecutor;
import pl.ixdavia.api.input.FilterInput;
import pl.ixdavia.api.model.Filter;

public final class TextFilterView
  extends FilterView
  implements TextWatcher
{
  private DelayedExecutor debouncer;
  /**
   * True means text changes are handled; false makes afterTextChanged return early.
   */
  private boolean ignoreTextChanges = true;
  private TextView titleView;
  EditText valueEdit;
  
  public TextFilterView(Context context, Filter filter)
  {
    super(context, filter);
  }
  
  @Override
  public final void afterTextChanged(Editable editable)
  {
    if (!this.ignoreTextChanges) {
      return;
    }
    // A filter with a non-empty excludedWith list notifies listeners immediately, without the
    // debounce; with no filter or no exclusions the change takes the debounced path.
    if ((this.filter == null) || (this.filter.getExcludedWith().isEmpty()))
    {
      this.debouncer.schedule(new TextFilterTask(this, editable.toString()));
      return;
    }
    notifyListeners(this);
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
    int cleared = 0;
    if (this.valueEdit.isFocused())
    {
      this.valueEdit.clearFocus();
      cleared = 1;
    }
    // The keyboard is hidden only when the field actually lost focus here.
    if (cleared != 0) {
      hideKeyboard();
    }
  }
  
  @Override
  protected final FilterViewState createViewState()
  {
    FilterViewState state = super.createViewState();
    // The cursor is saved even when the field is unfocused, but a restore uses it only if the
    // focus flag is set.
    return new TextFilterState(state, this.valueEdit.isFocused(), this.valueEdit.getSelectionEnd());
  }
  
  @Override
  public final FilterInput getInput()
  {
    FilterInput input = new FilterInput(this.filter.getId());
    List<String> values = new ArrayList<>();
    if (this.valueEdit.getText().length() > 0) {
      values.add(this.valueEdit.getText().toString());
    }
    input.setValues(values);
    // Empty text yields null, meaning there is no input for this filter. The filter must be
    // non-null, because its id is read first.
    if (values.isEmpty()) {
      return null;
    }
    return input;
  }
  
  @Override
  protected final void initLayout(Context context)
  {
    this.debouncer = new DelayedExecutor(200L, TimeUnit.MILLISECONDS);
    ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.filter_text_row, this);
    // The field is looked up by tag, so the inflated layout must tag it parameterValue.
    this.valueEdit = ((EditText)findViewWithTag("parameterValue"));
    this.titleView = ((TextView)findViewById(R.id.filter_title_tv));
    this.valueEdit.setOnFocusChangeListener(new TextFilterFocusListener(this));
    this.valueEdit.addTextChangedListener(this);
    this.titleView.setOnClickListener(new TextFilterClearClickListener(this));
    // Without a filter the field accepts no input and the configuration with limit 50 is skipped.
    if (this.filter == null)
    {
      this.valueEdit.setInputType(InputType.TYPE_NULL);
      this.titleView.setText("");
      return;
    }
    configureInput(this.valueEdit, 50);
    this.titleView.setText(this.filter.getName());
  }
  
  @Override
  public final void onTextChanged(CharSequence text, int start, int before, int count) {}
  
  @Override
  protected final void onRestoreInstanceState(Parcelable parcelable)
  {
    TextFilterState state = (TextFilterState)parcelable;
    super.onRestoreInstanceState(state);
    if (state.isFocused())
    {
      this.valueEdit.requestFocus();
      // Clamps the saved cursor to the text, so position 8 in a five-character text becomes 5.
      if (this.valueEdit.getText().length() >= state.getCursorPosition())
      {
        this.valueEdit.setSelection(state.getCursorPosition());
        return;
      }
      this.valueEdit.setSelection(this.valueEdit.getText().length());
    }
  }
  
  @Override
  protected final void rebuildLayout()
  {
    // Empty text needs no clearing; otherwise the flag is lowered around the clear so the change
    // triggers no notification.
    if (this.valueEdit.getText().length() > 0)
    {
      this.ignoreTextChanges = false;
      this.valueEdit.getEditableText().clear();
      configureInput(this.valueEdit, 50);
      this.ignoreTextChanges = true;
    }
  }
  
  @Override
  protected final Parcelable onSaveInstanceState()
  {
    return createViewState();
  }
  
  @Override
  public final void setInput(FilterInput input)
  {
    if (input != null)
    {
      this.ignoreTextChanges = false;
      List<String> values = input.getValues();
      // Only the first value is used, and the text is replaced only when it differs, which keeps
      // the cursor for an equal value. An empty list leaves the text as it is.
      if (!values.isEmpty())
      {
        String value = values.get(0);
        if (!value.equals(this.valueEdit.getText().toString()))
        {
          this.valueEdit.setText(value);
          configureInput(this.valueEdit, 50);
        }
      }
      this.ignoreTextChanges = true;
      return;
    }
    // A null input clears the field.
    rebuildLayout();
  }

  static class TextFilterState extends FilterViewState implements Parcelable, Serializable {
     public static final Parcelable.Creator<TextFilterState> CREATOR = new TextFilterStateCreator();
     private int cursorPos;
     private int focusedFlag;

     public TextFilterState(FilterViewState state, boolean focused, int cursorPos) {
        super(state);
        this.focusedFlag = focused ? 1 : 0;
        this.cursorPos = cursorPos;
     }

     public TextFilterState(Parcel parcel) {
        super(parcel);
        this.focusedFlag = parcel.readInt();
        this.cursorPos = parcel.readInt();
     }

     public final int getCursorPosition() {
        return this.cursorPos;
     }

     public final boolean isFocused() {
        return this.focusedFlag == 1;
     }

     @Override
     public int describeContents() {
        return 0;
     }

     @Override
     public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The focus flag and then the cursor follow the base fields, matching the read order of
        // the Parcel constructor.
        parcel.writeInt(this.focusedFlag);
        parcel.writeInt(this.cursorPos);
     }
  }
}
