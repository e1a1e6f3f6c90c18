/*
 * Shows the action bar icon as the home-as-up indicator, a Lollipop API, rather than as a logo.
 */
package com.payu.android.sdk.internal;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.squareup.picasso.Picasso;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class HomeUpActionBarTarget extends ActionBarTarget {

    public HomeUpActionBarTarget(ActionBar actionBar, Resources resources) {
        super(actionBar, resources);
    }

    @Override
    public final void prepareActionBar(ActionBar actionBar) {
        // The up indicator stays hidden while the icon is loading, so no default arrow appears;
        // setActionBarIcon turns it back on along with the loaded drawable.
        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public final void setActionBarIcon(ActionBar actionBar, Drawable logo) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(logo);
    }

    @Override
    public final void loadIcon(Picasso picasso, String source) {
        // Transparent placeholder and error drawables keep the slot empty while loading and after
        // a failure. The transformation scales the image to LOLLIPOP_ACTION_BAR_ICON_HEIGHT and
        // keeps its aspect ratio. The result is delivered to this object as a Picasso Target.
        picasso.load(source)
                .error(new ColorDrawable(Color.TRANSPARENT))
                .placeholder(new ColorDrawable(Color.TRANSPARENT))
                .transform(new AspectRatioTransformation(
                        resources, LayoutDimension.LOLLIPOP_ACTION_BAR_ICON_HEIGHT
                ))
                .into(this);
    }
}
