/*
 * Task posted through a Handler that opens the account screen, using the fragment's navigation
 * handler and activity.
 */
package pl.ixdavia.my.comments;

final class ShowDialogRunnable implements Runnable {

    final GiveCommentFragment fragment;

    ShowDialogRunnable(GiveCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.feedbackDialogs.openAccount(fragment.activity);
    }
}
