package pl.ixdavia.android.buyers.listings.filters;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Adds the expanded flag to FilterViewState. Parcel order is base fields, then expandedFlag as an
 * int, read back in the same order.
 */
class ExpandableFilterView$ExpandableState
  extends FilterViewState
  implements Parcelable, Serializable
{
  public static final Parcelable.Creator<ExpandableFilterView$ExpandableState> CREATOR = new ExpandableStateCreator();
  private int expandedFlag;
  
  public ExpandableFilterView$ExpandableState(FilterViewState previousState, boolean expanded)
  {
    super(previousState);
    // Stored as 1 or 0; any other value reads as collapsed.
    this.expandedFlag = expanded ? 1 : 0;
  }
  
  public ExpandableFilterView$ExpandableState(Parcel parcel)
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
    parcel.writeInt(this.expandedFlag);
  }
}
