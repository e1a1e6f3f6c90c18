/*
 * Null-object ActionBarIconTarget, exposed as ActionBarIconTarget.EMPTY. Every method, the Picasso
 * Target callbacks included, does nothing. An ActionBarCustomizer given this target therefore
 * leaves the action bar without an icon and never starts an image request.
 */
package com.payu.android.sdk.internal;

import android.app.ActionBar;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;

final class EmptyActionBarTarget implements ActionBarIconTarget {

    @Override
    public final void prepareActionBar(ActionBar actionBar) {
        // does nothing
    }

    @Override
    public final void onBitmapFailed(Drawable bitmap) {
        // does nothing
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // does nothing
    }

    @Override
    public final void onPrepareLoad(Drawable bitmap) {
        // does nothing
    }

    @Override
    public final void setActionBarIcon(ActionBar actionBar, Drawable logo) {
        // does nothing
    }

    @Override
    public final void loadIcon(Picasso picasso, String path) {
        // does nothing
    }
}
