/*
 * Builds a BitmapDrawable whose bounds fill the view's inner height, less an offset, and keeps the
 * bitmap's aspect ratio.
 */
package com.payu.android.sdk.internal;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public final class DrawableScaler {

    public static Drawable createScaledDrawable(TextView view, Bitmap bitmap, int offset) {
        BitmapDrawable result = new BitmapDrawable(view.getResources(), bitmap);
        int maxImageHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom() - offset;
        // For a 100 px view with 10 px top and bottom padding and offset 0, the height is 80; a
        // 40x20 bitmap then gets ratio 4 and width 160.
        float imageRatio = (float) maxImageHeight / bitmap.getHeight();
        int finalImageWidth = (int) (bitmap.getWidth() * imageRatio);
        result.setBounds(0, 0, finalImageWidth, maxImageHeight);
        return result;
    }
}
