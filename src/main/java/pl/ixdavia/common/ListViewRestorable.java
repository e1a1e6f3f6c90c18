/*
 * A ListView that holds a saved state until the next draw: setPendingState stores it, and onDraw
 * applies it once, clears it and skips drawing that frame, then draws normally afterward.
 */
package pl.ixdavia.common;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewRestorable extends ListView {
  private Parcelable pendingState;

  public ListViewRestorable(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public final void setPendingState(final Parcelable state) {
    pendingState = state;
  }

  @Override
  protected void onDraw(final Canvas canvas) {
    if (pendingState != null) {
      onRestoreInstanceState(pendingState);
      pendingState = null;
    } else {
      super.onDraw(canvas);
    }
  }
}
