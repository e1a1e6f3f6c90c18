/*
 * A fluent builder that creates a new TextView in the parent's context and lets callers set its
 * color, size and typeface before ViewBuilder.add attaches it to the layout.
 */
package com.payu.android.sdk.internal;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public final class TextViewBuilder
  extends ViewBuilder<TextViewBuilder, TextView>
{
  final LayoutBuilder parent;
  public TextView textView;

  TextViewBuilder(LayoutBuilder parent, int width, int height)
  {
    super(parent, -1, -2);
    this.parent = parent;

    this.textView = new TextView(parent.context);
  }

  protected View getView()
  {
    return this.textView;
  }

  public TextViewBuilder textColor(int color)
  {
    this.textView.setTextColor(color);
    return this;
  }

  public TextViewBuilder textSize(LayoutDimension dimension)
  {
    // Sizes are in scaled pixels, so they follow the user's font scale.
    this.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, dimension.get());
    return this;
  }

  public TextViewBuilder typeface(Typeface typeface)
  {
    this.textView.setTypeface(typeface);
    return this;
  }
}
