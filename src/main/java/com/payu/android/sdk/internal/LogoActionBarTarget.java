/*
 * Shows the action bar icon as the bar's logo, for API level 14 and up.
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

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public final class LogoActionBarTarget extends ActionBarTarget {

    public LogoActionBarTarget(ActionBar actionBar, Resources resources) {
        super(actionBar, resources);
    }

    @Override
    public final void prepareActionBar(ActionBar actionBar) {
        // Logo mode is switched on before loading, so the logo set later is shown in place of the
        // app icon.
        actionBar.setDisplayUseLogoEnabled(true);
    }

    @Override
    public final void setActionBarIcon(ActionBar actionBar, Drawable logo) {
        actionBar.setLogo(logo);
    }

    @Override
    public final void loadIcon(Picasso picasso, String source) {
        // Unlike HomeUpActionBarTarget, no transformation is applied, so the image keeps its
        // downloaded size. Transparent placeholder and error drawables keep the logo slot empty
        // while loading or after a failure.
        picasso.load(source)
                .error(new ColorDrawable(Color.TRANSPARENT))
                .placeholder(new ColorDrawable(Color.TRANSPARENT))
                .into(this);
    }

}
