/*
 * Toggles a description between a collapsed and an expanded height. A tap on the expand button
 * starts a height animation in the current direction. When it ends, the matching listener calls
 * expand() or collapse(), which update the button icon, the divider visibility and the expanded
 * flag. The flag is saved to and restored from ExpandedState, and updateCollapsedState applies it
 * after layout, hiding the controls when the text is short.
 */
package pl.ixdavia.android.buyers.offers.sections.description;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import pl.ixdavia.android.buyers.common.ui.animation.HeightAnimator;
import pl.ixdavia.android.buyers.offers.DimenRes;
import pl.ixdavia.android.buyers.offers.DrawableIds;

public final class DescriptionExpander implements View.OnClickListener {

    private final Context context;
    private final HeightAnimator animator;
    private final ImageButton expandButton;
    private final View dividerView;

    /**
     * Set only by expand(), collapse() and restoreState, so a tap before an animation ends starts
     * the same direction again.
     */
    private boolean expanded;

    public DescriptionExpander(Context context, HeightAnimator animator, ImageButton expandButton,
                               View dividerView) {
        this.context = context;
        this.animator = animator;
        this.expandButton = expandButton;
        this.dividerView = dividerView;
    }

    @Override
    public final void onClick(View v) {
        if (expanded) {
            animator.collapse(new CollapseAnimationListener(this, (byte) 0));
        } else {
            animator.expand(new ExpandAnimationListener(this, (byte) 0));
        }
    }

    @NonNull
    public final ExpandedState saveState() {
        return new ExpandedState(expanded);
    }

    public final void restoreState(@Nullable ExpandedState state) {
        // A null state keeps the current flag.
        if (state != null) {
            expanded = state.isExpanded();
        }
    }

    public final void updateCollapsedState(TextView textView) {
        float collapsedSizeThreshold = context.getResources().getDimension(
                DimenRes.description_expand_threshold);
        // Only text taller than the threshold gets the toggle; shorter text hides the button and
        // divider and loses any height limit.
        if (textView.getHeight() > collapsedSizeThreshold) {
            expandButton.setVisibility(View.VISIBLE);
            expandButton.setImageResource(DrawableIds.ic_collapsed);
            // Integer.MAX_VALUE when expanded, meaning no limit; otherwise the collapsed height
            // dimension.
            textView.setMaxHeight(ExpanderFactory.getCollapsedHeight(context, expanded));
            if (expanded) {
                expand();
            } else {
                collapse();
            }
            textView.requestLayout();
        } else {
            expandButton.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            textView.setMaxHeight(Integer.MAX_VALUE);
        }
    }

    final void expand() {
        expandButton.setImageResource(DrawableIds.ic_expanded);
        dividerView.setVisibility(View.GONE);
        expanded = true;
    }

    final void collapse() {
        expandButton.setImageResource(DrawableIds.ic_collapsed);
        dividerView.setVisibility(View.VISIBLE);
        expanded = false;
    }
}
