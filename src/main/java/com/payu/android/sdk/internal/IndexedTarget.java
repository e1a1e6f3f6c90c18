/*
 * Picasso target that forwards each loaded bitmap to an IndexedBitmapListener along with the fixed
 * index it was created with, so one listener can tell several loads apart; failures and
 * placeholders are ignored.
 */
package com.payu.android.sdk.internal;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public final class IndexedTarget implements Target {

    private int index;
    private IndexedBitmapListener listener;

    public IndexedTarget(IndexedBitmapListener listener, int index) {
        // A null listener fails here with a NullPointerException, not later at the first load.
        com.google.common.base.Preconditions.checkNotNull(listener, "Target cannot be null");
        this.listener = listener;
        this.index = index;
    }

    @Override
    public final void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        listener.onBitmapLoaded(bitmap, index);
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
