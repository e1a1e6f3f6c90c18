package pl.ixdavia.images;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A seller's stars for their rating points: five plain squares, gold for each star earned, grey
 * for the rest (a star at 10, 50, 150, 500 and 1000 points).
 */
public class StarRatingImages {

    private static final int[] STAR_AT = {10, 50, 150, 500, 1000};
    private static final int GOLD = 0xFFF5B800, GREY = 0xFFCCCCCC;

    private final int size;
    private final Bitmap[] bitmaps = new Bitmap[STAR_AT.length + 1];

    StarRatingImages(final float density) {
        size = Math.max(1, Math.round(12 * density));
    }

    /** How many stars the points earn. */
    static int stars(final int ratingValue) {
        int stars = 0;
        while (stars < STAR_AT.length && ratingValue >= STAR_AT[stars]) {
            stars++;
        }
        return stars;
    }

    public synchronized Bitmap getStarBitmap(final int ratingValue) {
        int stars = stars(ratingValue);
        if (bitmaps[stars] == null) {
            int gap = size / 4;
            Bitmap bitmap = Bitmap.createBitmap(STAR_AT.length * (size + gap) - gap, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            for (int i = 0; i < STAR_AT.length; i++) {
                paint.setColor(i < stars ? GOLD : GREY);
                canvas.drawRect(i * (size + gap), 0, i * (size + gap) + size, size, paint);
            }
            bitmaps[stars] = bitmap;
        }
        return bitmaps[stars];
    }
}
