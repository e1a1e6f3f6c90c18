/*
 * Saved view state that carries a filter's FilterInput alongside the standard view state. It
 * writes the base fields first and then the input as a JSON string, and the Parcel constructor
 * reads them back in that same order.
 */
package pl.ixdavia.android.buyers.listings.filters;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.io.Serializable;

import com.google.gson.Gson;

import pl.ixdavia.api.input.FilterInput;

public class FilterViewState
  extends View.BaseSavedState
  implements Parcelable, Serializable
{
  public static final Parcelable.Creator<FilterViewState> CREATOR = new FilterViewStateCreator();
  private FilterInput filterInput;
  
  public FilterViewState(Parcelable superState, FilterInput filterInput)
  {
    super(superState);
    this.filterInput = filterInput;
  }
  
  public FilterViewState(FilterViewState state)
  {
    // The base saved-state constructor rejects a null super state, so EMPTY_STATE is used when the
    // copied state has none.
    super(state.getSuperState() != null ? state.getSuperState() : EMPTY_STATE);
    this.filterInput = state.filterInput;
  }
  
  protected FilterViewState(Parcel parcel)
  {
    super(parcel);
    // FilterInput is neither Parcelable nor Serializable, so it travels as JSON.
    this.filterInput = new Gson().fromJson(parcel.readString(), FilterInput.class);
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel out, int flags)
  {
    super.writeToParcel(out, flags);
    // A null input is written as the JSON literal null and reads back as null.
    out.writeString(new Gson().toJson(this.filterInput));
  }
  
  public final FilterInput getFilterInput()
  {
    return this.filterInput;
  }
}
