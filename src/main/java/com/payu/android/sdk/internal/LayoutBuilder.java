/*
 * Starts builders that add views to one RelativeLayout. anchorView holds the last view added
 * through ViewBuilder.add, and alignToAnchor uses it to position each new view against the
 * previous one.
 */
package com.payu.android.sdk.internal;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public final class LayoutBuilder
{
    Context context;
    RelativeLayout layout;
    View anchorView;

    public LayoutBuilder(Context context, RelativeLayout layout)
    {
        this.context = context;
        this.layout = layout;
    }

    public TextViewBuilder text(int width, int height)
    {
        return new TextViewBuilder(this, width, height);
    }

    public ExistingViewBuilder view(View view, int width, int height)
    {
        return new ExistingViewBuilder(this, view, width, height);
    }
}
