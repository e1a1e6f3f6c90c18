/*
 * Shows the host activity's category path as a column of plain text rows, one per step.
 * onCreateView keeps the row container and fills it at once through reload. The host can call
 * reload again after the path changes, but only once isLoaded is true, because reload needs the
 * container that onCreateView sets.
 */
package pl.ixdavia.offer.pager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.aukro.R;

import pl.ixdavia.comm.webapi.CategoryPathInfo;

/**
 * The offer's context page: the category path that its screen was given, one row per step.
 */
public class ContextMenuFragment extends Fragment {

    private LinearLayout list;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.offer_context_menu, container, false);
        list = (LinearLayout) view.findViewById(R.id.offerContextPath);
        reload();
        return view;
    }

    public boolean isLoaded() {
        return list != null;
    }

    public void reload() {
        // Clearing first means a repeated reload rebuilds the rows instead of adding duplicates.
        list.removeAllViews();
        // The cast fails unless the host activity implements OfferPageHost.
        final CategoryPathInfo[] path = ((OfferPageHost) getActivity()).getCategoryPath();
        // A null path leaves the list empty.
        if (path != null) {
            for (final CategoryPathInfo step : path) {
                final TextView row = new TextView(getActivity());
                row.setText(step.getName());
                list.addView(row);
            }
        }
    }
}
