/*
 * Dot indicator for the gallery that tells the DotIndicator base class which drawables to use for
 * the selected dot and for the other dots.
 */
package pl.ixdavia.android.buyers.offers.gallery.view;

import android.content.Context;
import android.util.AttributeSet;

import pl.ixdavia.android.buyers.common.ui.DotIndicator;
import pl.ixdavia.android.buyers.offers.DrawableIds;

public class GalleryDotIndicator extends DotIndicator {

    /**
     * Both ids are read once into static finals and returned by the overrides below.
     */
    private static final int selectedDotResId = DrawableIds.gallery_dot_selected;

    private static final int dotResId = DrawableIds.gallery_dot;

    public GalleryDotIndicator(Context context) {
        super(context);
    }

    public GalleryDotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final int getSelectedDotResId() {
        return selectedDotResId;
    }

    @Override
    protected final int getDotResId() {
        return dotResId;
    }
}
