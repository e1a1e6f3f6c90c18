/*
 * Shows ResultsCategoryItem rows in a single-choice ListView and keeps which row is checked. The
 * adapter pushes rows and the selection in through showCategories and setSelection, which may run
 * before the view exists. onCreateView applies the stored selection again when it builds the list.
 * A tap only runs the tapped item's own listener.
 */
package pl.ixdavia.search.filters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cz.aukro.R;

import java.util.LinkedList;

/**
 * The category page of an older results screen: the categories of the results with their
 * numbers of offers; a tap runs the row's action (search in it, or show all categories).
 */
public class SearchResultsFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Raw list of ResultsCategoryItem, replaced wholesale by showCategories; the inner adapter
     * reads it directly, so it must not be null.
     */
    private LinkedList categories = new LinkedList();
    /**
     * -1 means no row is checked; the value is kept so that a selection made while no view exists
     * survives until the list is built.
     */
    private int selection = -1;
    private ListView list;
    private final CategoriesAdapter adapter = new CategoriesAdapter();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        list = new ListView(getActivity());
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        // Applies a selection that arrived before the view was created.
        setSelection(selection);
        return list;
    }

    @Override
    public void onDestroyView() {
        // With the view gone, setSelection only stores the position.
        list = null;
        super.onDestroyView();
    }

    public final void showCategories(final LinkedList categories, final String selectedId) {
        this.categories = categories;
        adapter.notifyDataSetChanged();
        // Every match calls setSelection, so with duplicate ids the last one stays checked; with
        // no match the stored selection is left as it was.
        for (int i = 0; i < categories.size(); i++) {
            if (((ResultsCategoryItem) categories.get(i)).getId().equals(selectedId)) {
                setSelection(i);
            }
        }
    }

    public final void setSelection(final int position) {
        selection = position;
        // Out-of-range positions, including -1, are only stored and leave the list's checked row
        // as it is.
        if (list != null && position >= 0 && position < categories.size()) {
            list.setItemChecked(position, true);
        }
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final View.OnClickListener listener = ((ResultsCategoryItem) categories.get(position)).getListener();
        if (listener != null) {
            listener.onClick(view);
        }
    }

    private final class CategoriesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Object getItem(final int position) {
            return categories.get(position);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            final View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_category_item, parent, false);
            final ResultsCategoryItem item = (ResultsCategoryItem) categories.get(position);
            ((TextView) row.findViewById(R.id.name)).setText(item.getName());
            final TextView count = (TextView) row.findViewById(R.id.item_count);
            count.setText(String.valueOf(item.getCount()));
            // A count of zero or less hides the number; SubcategoryItem rows, built with -1, show
            // none.
            count.setVisibility(item.getCount() > 0 ? View.VISIBLE : View.GONE);
            row.findViewById(R.id.item_arrow).setVisibility(View.GONE);
            return row;
        }
    }
}
