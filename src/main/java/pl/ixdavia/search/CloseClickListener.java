/*
 * Click handler attached to the search screen's root view; any click finishes the activity hosting
 * the given search fragment.
 */
package pl.ixdavia.search;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    final SearchFragment fragment;

    CloseClickListener(final SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        fragment.getActivity().finish();
    }

}
