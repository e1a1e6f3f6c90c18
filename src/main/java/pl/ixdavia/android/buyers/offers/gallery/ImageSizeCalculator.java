/*
 * Picks a target size for downloaded gallery bitmaps from the display's longer side, shrinking
 * large images while keeping their aspect ratio and leaving smaller ones at their own size.
 */
package pl.ixdavia.android.buyers.offers.gallery;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public class ImageSizeCalculator {

    private static final String TAG = ImageSizeCalculator.class.getSimpleName();

    public final Point computeScaledSize(Context context,
            int originalWidth,
            int originalHeight) {

        final Point result = new Point(originalWidth, originalHeight);

        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        final int width = display.getWidth();
        final int height = display.getHeight();
        final int highestScreenDimension = width > height ? width : height;

        final int desiredHighestImageDimension;
        // Below 600 the cap is 400 and above 1600 it is 1024; between them it rises linearly by
        // 624 per 1000 pixels and reaches 1024 at 1600. For example, a 1100-pixel side gives 500 /
        // 1000 = 0.5, then 624 * 0.5 = 312, so the cap is 712.
        if (highestScreenDimension > 1600) {
            desiredHighestImageDimension = 1024;
        } else if (highestScreenDimension < 600) {
            desiredHighestImageDimension = 400;
        } else {
            final int intermediateVdSw = highestScreenDimension - 600;
            final double ratio = intermediateVdSw / (double) 1000;
            final double deltaInPixels = 624 * ratio;
            desiredHighestImageDimension = (int) (400 + deltaInPixels);
        }

        final int highestImageDimension = originalWidth > originalHeight ? originalWidth
                : originalHeight;

        double scalingFactor;
        // For example, a 2000x1000 image under a 712 cap gets a factor of 0.356 and becomes
        // 712x356 after truncation. An image already within the cap keeps its size and is never
        // enlarged.
        if (desiredHighestImageDimension > highestImageDimension) {
            scalingFactor = 1.0;
        } else {
            scalingFactor = desiredHighestImageDimension / (double) highestImageDimension;
        }

        if (scalingFactor == 1.0) {
            result.set(originalWidth, originalHeight);
        } else {
            result.set((int) (originalWidth * scalingFactor),
                    (int) (originalHeight * scalingFactor));
        }

        return result;
    }
}
