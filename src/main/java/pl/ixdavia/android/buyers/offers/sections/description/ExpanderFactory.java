/*
 * Builds a DescriptionExpander for a laid-out text view, together with the HeightAnimator it
 * drives, and supplies the maximum text height for each state.
 */
package pl.ixdavia.android.buyers.offers.sections.description;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import pl.ixdavia.android.buyers.common.ui.animation.HeightAnimator;
import pl.ixdavia.android.buyers.offers.DimenRes;

public final class ExpanderFactory {

    private final int collapsedHeight;

    public HeightAnimator animator;

    public ExpanderFactory(Context context) {
        // Read once from resources, as a pixel dimension truncated to an int.
        collapsedHeight = getCollapsedHeight(context, false);
    }

    public final DescriptionExpander createExpander(TextView textView, ImageButton expandButton,
                                                    View dividerView) {
        // Built from the view's current height and the collapsed height, so this must be called
        // after layout, once the height is measured.
        animator = new HeightAnimator(textView, textView.getHeight(), collapsedHeight);
        return new DescriptionExpander(textView.getContext(), animator, expandButton, dividerView);
    }

    public static final int getCollapsedHeight(Context context, boolean expanded) {
        return expanded ? Integer.MAX_VALUE
                : (int) context.getResources().getDimension(DimenRes.description_collapsed_height);
    }
}
