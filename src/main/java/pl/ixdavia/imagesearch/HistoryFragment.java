/*
 * Lists the phrases kept in the barcode query store, in the order the store's findAll cursor
 * returns them, and reloads them on every resume. A tap passes the tapped phrase to
 * HistoryNavigator, which searches offers for it only while the history screen it was set up with
 * still exists.
 */
package pl.ixdavia.imagesearch;

import android.database.Cursor;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.common.barcodedb.BarcodeQueryStore;

/**
 * The codes searched for from scans so far (the barcode query store), newest first; tapping one
 * searches offers for it again.
 */
public final class HistoryFragment extends ListFragment {

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    void refresh() {
        // The store is opened here and closed once the cursor has been read, so each refresh holds
        // it open only while reading.
        final BarcodeQueryStore store = new BarcodeQueryStore(getActivity()).open();
        final List<String> queries = new ArrayList<>();
        final Cursor cursor = store.findAll();
        while (cursor.moveToNext()) {
            // Column 0 of each row is taken as the phrase shown and searched for.
            queries.add(cursor.getString(0));
        }
        cursor.close();
        store.close();
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, queries));
    }

    @Override
    public void onListItemClick(final ListView list, final View view, final int position, final long id) {
        HistoryNavigator.openSearch((String) list.getItemAtPosition(position));
    }
}
