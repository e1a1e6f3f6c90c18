/*
 * Runnable posted by setLoginButtonState that shows the animator child at the given index on the
 * handler's thread: 1 while a login runs, 0 afterwards.
 */
package pl.ixdavia.login;

import android.widget.ViewAnimator;

final class ShowChildRunnable implements Runnable {
    final LoginFragment fragment;
    final ViewAnimator animator;
    final int childIndex;

    ShowChildRunnable(LoginFragment fragment, ViewAnimator loginButtonAnimator, int childIndex) {
        this.fragment = fragment;
        this.animator = loginButtonAnimator;
        this.childIndex = childIndex;
    }

    @Override
    public final void run() {
        this.animator.setDisplayedChild(this.childIndex);
    }
}
