package pl.ixdavia.search.suggestions;

import android.text.TextUtils;
import android.widget.EditText;

import cz.aukro.R;

/**
 * After the options picker answered: searches the typed text with the options now chosen; with
 * nothing typed the screen stays for typing.
 */
final class SearchResultRunnable implements Runnable {

    private final AllegroSearchActivity activity;

    SearchResultRunnable(AllegroSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String query = ((EditText) activity.findViewById(R.id.searchBox)).getText().toString();
        if (!TextUtils.isEmpty(query)) {
            AllegroSearchActivity.search(activity, query);
        }
    }
}
