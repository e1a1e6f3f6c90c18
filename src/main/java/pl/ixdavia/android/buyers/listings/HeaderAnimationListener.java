/*
 * Runs when a header jump animation ends and sets the header's visibility from the offset it was
 * created with. A header slid out by at least its full height becomes INVISIBLE, and any smaller
 * offset makes it VISIBLE. Start and repeat events are ignored.
 */
package pl.ixdavia.android.buyers.listings;

import android.view.View;
import android.view.animation.Animation;

final class HeaderAnimationListener implements Animation.AnimationListener {
    final ScrollHeaderController outer;
    private int translationY;

    public HeaderAnimationListener(final ScrollHeaderController controller, final int value) {
        this.outer = controller;
        this.translationY = value;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // silence is a gold
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // With a 100-pixel header, an offset of -100 hides the layout and all its direct children,
        // while -40 shows them; the visibility checks skip the work when nothing would change.
        if (translationY <= -outer.headerHeight) {
            if (outer.contentLayout.getVisibility() != View.INVISIBLE) {
                setHeaderVisibility(View.INVISIBLE);
            }
        } else {
            if (outer.contentLayout.getVisibility() != View.VISIBLE) {
                setHeaderVisibility(View.VISIBLE);
            }
        }
    }

    private void setHeaderVisibility(int visibility) {
        outer.contentLayout.setVisibility(visibility);
        for (int i = 0; i < outer.contentLayout.getChildCount(); i++) {
            outer.contentLayout.getChildAt(i).setVisibility(visibility);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // silence is a gold
    }
}
