package pl.ixdavia.android.buyers.listings.filters;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for RangeFilterView.RangeFilterState. createFromParcel relies on the Parcel constructor
 * reading fields in write order.
 */
final class RangeFilterStateCreator
  implements Parcelable.Creator<RangeFilterView.RangeFilterState>
{
  @Override
  public final RangeFilterView.RangeFilterState createFromParcel(Parcel parcel)
  {
    return new RangeFilterView.RangeFilterState(parcel);
  }
  
  @Override
  public final RangeFilterView.RangeFilterState[] newArray(int size)
  {
    return new RangeFilterView.RangeFilterState[size];
  }
}
