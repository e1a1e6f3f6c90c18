/*
 * Switches the category area's ViewAnimator to one child index. The picker posts this task through
 * its handler, so the switch runs later on that handler's thread.
 */
package pl.ixdavia.search;

import android.widget.ViewAnimator;

final class AnimatorDisplayTask implements Runnable {
    final CategoryPickerFragment fragment;
    final ViewAnimator animator;
    final int childIndex;

    AnimatorDisplayTask(CategoryPickerFragment instance, ViewAnimator animator, int childIndex) {
        fragment = instance;
        this.animator = animator;
        this.childIndex = childIndex;
    }

    @Override
    public final void run() {
        animator.setDisplayedChild(childIndex);
    }
}
