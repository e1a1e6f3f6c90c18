/*
 * Click listener that forwards every click to the fragment's primary action callback, whichever
 * view was clicked.
 */
package pl.ixdavia.android.buyers.home;

import android.view.View;

final class HomeBargainsClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    HomeBargainsClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // actionCallback must be set before any click arrives.
        fragment.actionCallback.onPrimaryAction();
    }
}
