/*
 * Row container that draws divider lines along its top and bottom edges with the shared ScreenRow
 * paint, after its normal drawing.
 */
package com.optimizely.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;

final class DividerLayout extends LinearLayout {
  final ScreenRow screen;

  DividerLayout(ScreenRow screen, Context context) {
    super(context);
    this.screen = screen;
  }

  /**
   * This runs only because createRow calls setWillNotDraw(false); LinearLayout skips onDraw by
   * default.
   */
  @Override protected final void onDraw(@NonNull Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawLine(0, 0, getWidth(), 0, ScreenRow.dividerPaint);
    canvas.drawLine(0, getHeight(), getWidth(), getHeight(), ScreenRow.dividerPaint);
  }
}
