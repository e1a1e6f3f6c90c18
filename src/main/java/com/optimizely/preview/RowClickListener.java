/*
 * Row click handler that pushes the row's target screen onto the navigation stack of the screen
 * that owns the row.
 */
package com.optimizely.preview;

import android.view.View;

final class RowClickListener implements View.OnClickListener {
  final ScreenRow screen, row;

  RowClickListener(ScreenRow screen, ScreenRow row) {
    this.screen = screen;
    this.row = row;
  }

  @Override public final void onClick(View view) {
    screen.stack.push(row);
  }
}
