package pl.ixdavia.android.buyers.listings.filters;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Saved state adding which range field was focused and its cursor. Parcel order after the base is
 * fromFocused, toFocused, cursorPos. The Parcel constructor must read them in that order.
 */
class RangeFilterView$RangeFilterState
  extends FilterViewState
  implements Parcelable, Serializable
{
  public static final Parcelable.Creator<RangeFilterView$RangeFilterState> CREATOR = new RangeFilterStateCreator();
  private int cursorPos;
  private int fromFocused;
  private int toFocused;
  
  public RangeFilterView$RangeFilterState(FilterViewState state, boolean fromFocused, boolean toFocused, int cursorPos)
  {
    super(state);
    // Booleans are stored as 1 or 0; only 1 reads as true.
    this.fromFocused = fromFocused ? 1 : 0;
    this.toFocused = toFocused ? 1 : 0;
    // One cursor position is shared by whichever field was focused.
    this.cursorPos = cursorPos;
  }
  
  public RangeFilterView$RangeFilterState(Parcel parcel)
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
    parcel.writeInt(this.fromFocused);
    parcel.writeInt(this.toFocused);
    parcel.writeInt(this.cursorPos);
  }
}
