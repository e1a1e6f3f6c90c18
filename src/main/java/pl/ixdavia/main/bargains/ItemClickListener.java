/*
 * Passes the clicked position to the screen's bargains adapter, whose openItem opens an offer only
 * for bargain rows, so taps on group names do nothing.
 */
package pl.ixdavia.main.bargains;

import android.view.View;
import android.widget.AdapterView;

/**
 * A bargain of the list opens its offer.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {

    private final BargainsListHDActivity activity;

    ItemClickListener(BargainsListHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.bargainsAdapter.openItem(position);
    }
}
