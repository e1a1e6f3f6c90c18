package pl.ixdavia.android.buyers.contests;

/**
 * Posted by showPage; when it runs, it shows the given child of whatever animator the fragment
 * holds at that moment.
 */
final class ContestStateRunnable implements Runnable {

    final ContestDetailsFragment fragment;
    final int state;

    ContestStateRunnable(ContestDetailsFragment fragment, int state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final void run() {
        fragment.animator.setDisplayedChild(state);
    }
}
