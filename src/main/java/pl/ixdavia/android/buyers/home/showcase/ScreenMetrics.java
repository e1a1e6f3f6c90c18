/*
 * Derives showcase page sizes from the default display, reading fresh metrics in each getter so
 * the results follow rotation. Image width is the shorter screen side, and image height is that
 * side divided by 2.8. Side padding centres a page that is one short side wide when the screen is
 * wider than tall.
 */
package pl.ixdavia.android.buyers.home.showcase;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Holder for screen metrics
 */
public final class ScreenMetrics {

    /**
     * Device display
     */
    private final Display display;

    public ScreenMetrics(Context context) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public final int getSidePadding() {
        final DisplayMetrics displayMetrics = getDisplayMetrics();

        // Width greater than height, meaning landscape, is the padded case; portrait and square
        // screens get 0.
        final boolean isTabletDevice = displayMetrics.widthPixels > displayMetrics.heightPixels;
        if (isTabletDevice) {
            // Example: 1920x1080 gives (1920 - 1080) / 2 = 420 px on each side, leaving a 1080 px
            // wide page.
            return (Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels) - getShortSide(displayMetrics)) / 2;
        } else return 0;
    }

    public final int getContainerHeight() {
        // The container is exactly one image tall.
        return getImageHeight();
    }

    public final int getImageHeight() {
        // The cast truncates: a 1080 px short side gives 1080 / 2.8 = 385.7, so 385 px.
        return (int) (getShortSide(getDisplayMetrics()) / 2.8);
    }

    public final int getImageWidth() {
        return getShortSide(getDisplayMetrics());
    }

    private static int getShortSide(DisplayMetrics displayMetrics) {
        return displayMetrics.widthPixels > displayMetrics.heightPixels ? displayMetrics.heightPixels
                : displayMetrics.widthPixels;
    }

    private DisplayMetrics getDisplayMetrics() {
        final DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }
}
