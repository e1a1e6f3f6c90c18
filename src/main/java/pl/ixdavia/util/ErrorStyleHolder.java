/*
 * Plain holder of the drawables, paddings, icon sizes and bounds used to style an error input and
 * its popup. The fields are package-private, so classes in this package read and set them
 * directly.
 */
package pl.ixdavia.util;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Holds styling of error input used for error message popup window.
 *
 */
public final class ErrorStyleHolder {

    final ErrorEditText editText;
    final Rect bounds = new Rect();

    Drawable background;
    Drawable iconDrawable;
    Drawable errorIcon;
    Drawable paddingDrawable;
    int paddingLeft;
    int paddingRight;
    int paddingTop;
    int paddingBottom;
    int iconWidth;
    int iconHeight;
    int iconPadding;
    int drawablePadding;
    int drawablePaddingWidth;

    public ErrorStyleHolder(ErrorEditText editText) {
        this.editText = editText;
    }
}
