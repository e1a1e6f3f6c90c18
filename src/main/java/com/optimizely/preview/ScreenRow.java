/*
 * Base class for a screen in the navigation stack. Subclasses supply a title and a root view,
 * which they build with helpers for plain or header text and for clickable rows. Tapping a row
 * pushes another ScreenRow. All rows share one static divider paint and draw through
 * DividerLayout.
 */
package com.optimizely.preview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.optimizely.support.Palette;

abstract class ScreenRow {
  /**
   * Static and shared by every DividerLayout: a 2-pixel stroke in the palette's sky blue.
   */
  @NonNull static final Paint dividerPaint;

  static {
    dividerPaint = new Paint();
    dividerPaint.setColor(Palette.skyBlue);
    dividerPaint.setStrokeWidth(2);
  }

  private final Context context;

  final NavigationView stack;

  ScreenRow(@NonNull Context context, @NonNull NavigationView stack) {
    this.context = context;
    this.stack = stack;
  }

  @NonNull public abstract String getTitle();

  @NonNull public abstract View getRootView();

  @NonNull final TextView createTextView(@NonNull String text, boolean header) {
    TextView textView = new TextView(context);
    textView.setText(text);

    // Header text uses the medium appearance with 24px bottom padding; body text keeps the default
    // appearance with 54px bottom padding.
    if (header) {
      // noinspection deprecation
      textView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
      textView.setPadding(0, 0, 0, 24);
    } else {
      textView.setPadding(0, 0, 0, 54);
    }

    textView.setTextColor(Color.WHITE);
    return textView;
  }

  final View createRow(@NonNull String text, @NonNull ScreenRow target) {
    LinearLayout row = new DividerLayout(this, context);
    // Needed so DividerLayout.onDraw runs and draws the divider lines.
    row.setWillNotDraw(false);
    row.setOrientation(LinearLayout.HORIZONTAL);
    row.setGravity(Gravity.CENTER_VERTICAL);

    // Both widths are 0, so the weights split the row: the text takes 0.9 of the width and the
    // arrow 0.1.
    LinearLayout.LayoutParams weighted =
        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.9f);

    TextView textView = new TextView(context);
    textView.setText(text);

    // noinspection deprecation
    textView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
    textView.setTextColor(Color.WHITE);

    // The listener holds target, so tapping the row pushes that screen, not this one.
    row.setOnClickListener(new RowClickListener(this, target));
    textView.setPadding(36, 36, 36, 36);

    row.addView(textView, weighted);

    String path = "M 10 6 L 8.59 7.41 13.17 12 l -4.58 4.59 L 10 18 l 6 -6 z";
    ArrowView arrow = new ArrowView(context, Palette.skyBlue, path);
    arrow.setPadding(2, 36, 2, 36);
    row.addView(arrow, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.1f));
    return row;
  }
}
