/*
 * Feeds the picker's option rows to its ListView. Header rows use a header layout; every other row
 * type shares the category layout, with a name, a marker and a hidden count. The row's selected
 * flag decides the marker and the background. View types are enum ordinals, so the ListView reuses
 * a view only for a row of the same type, and its tag holds the right holder. The fragment owns
 * the item list: it replaces it through setItems and resets selection through clearSelection, then
 * calls notifyDataSetChanged.
 */
package pl.ixdavia.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cz.aukro.R;

import java.util.List;

final class OptionsAdapter extends BaseAdapter {
    final CategoryPickerFragment fragment;
    private final LayoutInflater inflater;
    private List<SearchOption> items;
    /**
     * One view type per enum value, matching getItemViewType.
     */
    private final int optionTypeCount;

    public OptionsAdapter(CategoryPickerFragment fragment, Context context, List items) {
        this.fragment = fragment;
        optionTypeCount = SearchOptionType.values().length;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public final void setItems(final List<SearchOption> items) {
        // Does not notify; callers call notifyDataSetChanged themselves.
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        SearchOption searchOption = (SearchOption) getItem(position);

        if (convertView == null) {
            int layoutId;

            // Only the header type gets its own layout; category, ended and seller rows share one
            // layout.
            switch (searchOption.getType()) {
                case LABEL:
                    layoutId = R.layout.search_option_label;
                    break;
                default:
                    layoutId = R.layout.ls_search_category;
                    break;
            }
            view = inflater.inflate(layoutId, null);

            if (SearchOptionType.LABEL.ordinal() == searchOption.getType().ordinal()) {

                LabelViewHolder holder = new LabelViewHolder(this);
                holder.headerText = (TextView) view.findViewById(R.id.searchOptionHeader);
                view.setTag(holder);
            } else {
                CategoryViewHolder holder = new CategoryViewHolder(this);
                holder.categoryView = view.findViewById(R.id.searchCategory);
                holder.nameView = (TextView) view.findViewById(R.id.name);
                holder.itemsCountView = (TextView) view.findViewById(R.id.itemsCount);
                holder.markerView = view.findViewById(R.id.marker);
                view.setTag(holder);
            }
        } else {
            // A recycled view already carries the holder for this row's type, because each view
            // type is recycled separately.
            view = convertView;
        }

        if (searchOption != null) {
            if (SearchOptionType.LABEL.ordinal() == searchOption.getType().ordinal()) {

                LabelViewHolder holder = (LabelViewHolder) view.getTag();
                holder.headerText.setText(searchOption.getDisplayName());
            } else {
                CategoryViewHolder holder = (CategoryViewHolder) view.getTag();
                holder.nameView.setText(searchOption.getDisplayName());
                if (searchOption.isSelected()) {
                    holder.markerView.setVisibility(View.VISIBLE);
                    holder.categoryView.setBackgroundResource(R.drawable.selected_search_main_category);
                } else {
                    holder.markerView.setVisibility(View.GONE);
                    holder.categoryView.setBackgroundResource(R.drawable.search_main_category);
                }

                // INVISIBLE hides the count but keeps its space in the layout.
                holder.itemsCountView.setVisibility(View.INVISIBLE);
            }
        }

        return view;
    }

    public final void clearSelection() {
        // Resets the flags on the shared option objects, so updateSelection can mark one row
        // afresh.
        for (SearchOption o : items) {
            o.setSelected(false);
        }

    }

    public final List<SearchOption> getItems() {
        // Returns the list held in the field itself; onOptionClicked and updateSelection walk it.
        return items;
    }

    @Override
    public final int getViewTypeCount() {
        return optionTypeCount;
    }

    @Override
    public final int getItemViewType(int position) {
        // Returns an ordinal from 0 to 3, which stays below getViewTypeCount as the ListView
        // requires.
        return ((SearchOption) getItem(position)).getType().ordinal();
    }
}
