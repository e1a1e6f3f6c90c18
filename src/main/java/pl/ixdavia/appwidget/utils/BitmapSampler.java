package pl.ixdavia.appwidget.utils;

import android.graphics.Bitmap;

/**
 * Bitmap sampler class used for downsize huge bitmaps.
 */
public final class BitmapSampler {
    /**
     * Halves by powers of two while both half dimensions still exceed the request. Example:
     * 1600x1200 to 100x100 halves to 800x600; the sample goes 1, 2, 4, 8 and stops since 800/8 =
     * 100 is not above 100, giving 200x150.
     */
    public static Bitmap sampleBitmap(Bitmap bitmap, int reqWidth, int reqHeight) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        int isampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Calculate the largest isampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / isampleSize) > reqHeight
                    && (halfWidth / isampleSize) > reqWidth) {
                isampleSize *= 2;
            }
        }
        // filter false scales without bilinear filtering.
        return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / isampleSize, bitmap.getHeight() / isampleSize,
                false);
    }
}
