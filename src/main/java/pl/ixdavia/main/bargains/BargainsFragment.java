package pl.ixdavia.main.bargains;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

/**
 * The bargains list of the screen that holds it (a {@link BargainsContainer}); a bargain opens its
 * offer.
 */
public final class BargainsFragment extends ListFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setListAdapter(((BargainsContainer) getActivity()).getBargainsAdapter());
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        ((BargainsContainer) getActivity()).getBargainsAdapter().openItem(position);
    }
}
