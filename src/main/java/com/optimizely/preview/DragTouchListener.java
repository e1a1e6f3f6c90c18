/*
 * Touch handler that drags the floating overlay and treats a tap as a hide request. DOWN records
 * the raw touch point. MOVE offsets the window from the stored origin and flags movement beyond
 * the touch slop. UP either commits the new position as the origin or, if no drag past the slop
 * happened, hides the overlay. A locked overlay neither moves nor hides.
 */
package com.optimizely.preview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

final class DragTouchListener implements View.OnTouchListener {
  private float downX, downY;
  private boolean moved;
  final FloatingButton overlay;

  DragTouchListener(FloatingButton overlay) {
    this.overlay = overlay;
    moved = false;
  }

  @Override public final boolean onTouch(View view, MotionEvent motionEvent) {
    // Without layout params or a window manager there is no window to move, so the event is left
    // unhandled.
    if (motionEvent == null || overlay.layoutParams == null || overlay.windowManager == null) {
      return false;
    }

    switch (motionEvent.getAction()) {
      case MotionEvent.ACTION_MOVE:
        float deltaX = motionEvent.getRawX() - downX;
        float deltaY = motionEvent.getRawY() - downY;

        if (!overlay.locked) {
          // Position is the origin plus the total delta since DOWN, not an incremental step; for
          // example, origin 100 and a 30px drag give x = 130.
          overlay.layoutParams.x = overlay.originX + (int) deltaX;
          overlay.layoutParams.y = overlay.originY + (int) deltaY;
          overlay.windowManager.updateViewLayout(overlay, overlay.layoutParams);
        }

        int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();

        if (Math.abs(deltaX) > slop || Math.abs(deltaY) > slop) {
          moved = true;
        }

        break;
      case MotionEvent.ACTION_DOWN:
        downX = motionEvent.getRawX();
        downY = motionEvent.getRawY();
        moved = false;
        break;
      case MotionEvent.ACTION_UP:
        if (moved && !overlay.locked) {
          overlay.originX = overlay.layoutParams.x;
          overlay.originY = overlay.layoutParams.y;
        } else if (!overlay.locked) {
          overlay.hide();
        }

        break;
      default:
        return false;
    }

    return true;
  }
}
