/*
 * Picasso target that sets a loaded bitmap as a menu item's icon, wrapped in a BitmapDrawable
 * built with the given resources so that screen density applies.
 */
package com.payu.android.sdk.internal;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public final class MenuIconTarget implements Target {

    private MenuItem item;
    private Resources resources;

    public MenuIconTarget(MenuItem item, Resources resources) {
        this.item = item;
        this.resources = resources;
    }

    @Override
    public final void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The item is made to show as an action only once an icon exists; while loading, or if
        // loading fails, it keeps its earlier placement and icon.
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        item.setIcon(new BitmapDrawable(resources, bitmap));
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
