package pl.ixdavia.images;

import android.content.Context;

/**
 * The images that the older screens draw with, made once.
 */
public class ImageComponents {

    private StarRatingImages starRatingImages;

    public synchronized StarRatingImages getStarRatingImages(final Context context) {
        if (starRatingImages == null) {
            starRatingImages = new StarRatingImages(context.getResources().getDisplayMetrics().density);
        }
        return starRatingImages;
    }
}
