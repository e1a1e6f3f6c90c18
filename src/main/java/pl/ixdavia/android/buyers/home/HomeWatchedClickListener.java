/*
 * Click listener that forwards every click to the fragment's secondary callback, whichever view
 * was clicked.
 */
package pl.ixdavia.android.buyers.home;

import android.view.View;

final class HomeWatchedClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    HomeWatchedClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.secondaryCallback.onSecondaryAction();
    }
}
