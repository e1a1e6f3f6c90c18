/*
 * Wraps a view that already exists so LayoutBuilder can place it using ViewBuilder's rules;
 * getView returns that same view.
 */
package com.payu.android.sdk.internal;

import android.view.View;

public final class ExistingViewBuilder
  extends ViewBuilder<ExistingViewBuilder, View>
{
  final LayoutBuilder parent;
  private View view;

  ExistingViewBuilder(LayoutBuilder parent, View view, int width, int height)
  {
    super(parent, width, height);

    this.parent = parent;
    this.view = view;
  }

  protected View getView()
  {
    return this.view;
  }
}
