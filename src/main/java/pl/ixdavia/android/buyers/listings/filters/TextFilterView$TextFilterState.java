package pl.ixdavia.android.buyers.listings.filters;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Saved state adding the text field's focus and cursor. Parcel order after the base is focusedFlag
 * then cursorPos, read back in that order.
 */
class TextFilterView$TextFilterState extends FilterViewState implements Parcelable, Serializable {
   public static final Parcelable.Creator<TextFilterView$TextFilterState> CREATOR = new TextFilterStateCreator();
   private int cursorPos;
   private int focusedFlag;

   public TextFilterView$TextFilterState(FilterViewState state, boolean focused, int cursorPos) {
      super(state);
      // Stored as 1 or 0; only 1 reads as focused.
      this.focusedFlag = focused ? 1 : 0;
      // May exceed the restored text length; the view clamps it on restore.
      this.cursorPos = cursorPos;
   }

   public TextFilterView$TextFilterState(Parcel parcel) {
      super(parcel);
      this.focusedFlag = parcel.readInt();
      this.cursorPos = parcel.readInt();
   }

   public final int getCursorPosition() {
      return this.cursorPos;
   }

   public final boolean isFocused() {
      boolean focused;
      if (this.focusedFlag == 1) {
         focused = true;
      } else {
         focused = false;
      }

      return focused;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      parcel.writeInt(this.focusedFlag);
      parcel.writeInt(this.cursorPos);
   }
}
