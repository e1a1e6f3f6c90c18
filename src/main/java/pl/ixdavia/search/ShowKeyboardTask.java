/*
 * Runnable that opens the soft keyboard on the fragment's search box.
 */
package pl.ixdavia.search;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import cz.aukro.R;

final class ShowKeyboardTask implements Runnable {

    final SearchFragment fragment;

    ShowKeyboardTask(final SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // It runs after a delay, so the fragment may be detached or being removed by then; in that
        // case nothing happens.
        if (fragment.isAdded() && !fragment.isRemoving()) {
            InputMethodManager imm =
                    (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(fragment.getView().findViewById(R.id.searchBox), 0);
        }
    }

}
