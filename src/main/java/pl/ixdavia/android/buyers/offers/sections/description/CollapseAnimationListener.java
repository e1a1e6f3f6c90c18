/*
 * Once the collapse height animation ends, tells the expander to show its collapsed icon, show the
 * divider and clear its flag.
 */
package pl.ixdavia.android.buyers.offers.sections.description;

import android.view.animation.Animation;

import pl.ixdavia.android.buyers.common.ui.animation.AnimationListenerAdapter;

final class CollapseAnimationListener extends AnimationListenerAdapter {

    final DescriptionExpander expander;

    private CollapseAnimationListener(DescriptionExpander expander) {
        this.expander = expander;
    }

    /**
     * The byte argument is ignored; it only forwards to the private constructor.
     */
    CollapseAnimationListener(DescriptionExpander expander, byte helper) {
        this(expander);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        expander.collapse();
    }
}
