package com.payu.android.sdk.internal;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Helper class to extend Picasso with image scaling method
 */
public final class AspectRatioTransformation implements Transformation {

    private Resources resources;
    private LayoutDimension dimension;


    public AspectRatioTransformation(Resources resources, LayoutDimension dimension) {
        this.resources = resources;
        this.dimension = dimension;
    }

    @Override
    public final String key() {
        // Picasso uses this key in its cache key. It includes the target height in pixels.
        return "FixedAspectRatioHeightTransformation-" + dimension.getPx(this.resources);
    }

    @Override
    public final Bitmap transform(Bitmap original) {

        // Height over width. A 200 wide, 100 high image gives 0.5, and at a 48 px target height
        // the width becomes 96.
        float aspectRatio = (float) original.getHeight() / (float) original.getWidth();

        int height = dimension.getPx(this.resources);

        int width = (int) (height / aspectRatio);

        Bitmap bitmap = Bitmap.createScaledBitmap(original, width, height, true);

        // createScaledBitmap can return the original when the size already matches. Picasso
        // expects the input to be recycled only when a new bitmap is returned.
        if (bitmap != original) {
            original.recycle();
        }

        return bitmap;
    }
}
