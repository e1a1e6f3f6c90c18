/*
 * Builds a new TextView for each title: bold, white, left-aligned and vertically centred.
 * ActionBarCustomizer uses such a view as the action bar's custom view.
 */
package com.payu.android.sdk.internal;

import android.content.Context;

import cz.aukro.R;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class TextTitleViewFactory implements TitleViewFactory {
    @Override
    public final View createTitleView(Context context, CharSequence text) {
        TextView titleView = new TextView(context);
        titleView.setTypeface(null, Typeface.BOLD);
        // The fixed id lets other code find the title view with findViewById.
        titleView.setId(R.id.sdk_activity_medium_text);
        // setTextSize with a plain float reads the value in scaled pixels.
        titleView.setTextSize(LayoutDimension.MEDIUM_TEXT_SIZE.get());
        titleView.setTextColor(Color.WHITE);
        titleView.setText(text);
        titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        return titleView;
    }
}
