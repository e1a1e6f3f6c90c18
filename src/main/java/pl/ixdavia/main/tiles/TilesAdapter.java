/*
 * Holds the main screen's stripes as a list of TileItem rows, built once from the tile manager's
 * store in the store's order, and shows each row as a name with a check box. move reorders the
 * list, and each row's check box listener updates that row's item. Both set the changed flag,
 * which hasChanges reports so the caller can tell whether anything needs saving.
 */
package pl.ixdavia.main.tiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cz.aukro.R;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.main.TileItem;
import pl.ixdavia.main.TileManager;

/**
 * The main screen's stripes as rows to reorder (by dragging the name) and to show or hide (by the
 * check box); remembers whether the user changed anything.
 */
public final class TilesAdapter extends BaseAdapter {

    private final Context context;
    private final List<TileItem> items = new ArrayList<TileItem>();
    /**
     * Set by move or by any check box toggle, and never cleared by this class.
     */
    private boolean changed;

    public TilesAdapter(Context context, TileManager tileManager) {
        this.context = context;
        for (Tile tile : tileManager.getTileStore().getTiles()) {
            items.add(new TileItem(tile.getId(), tile.getName(), tile.isEnabled()));
        }
    }

    public boolean hasChanges() {
        return changed;
    }

    /** Takes the item at from out and puts it at to. */
    public void move(int from, int to) {
        TileItem item = items.remove(from);
        // The removal shrinks the list first, so the index is clamped to the new size: with five
        // items, move(0, 4) puts the item last, and move(1, 9) also puts it last.
        items.add(Math.min(to, items.size()), item);
        changed = true;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the tile's id, so it stays with its stripe when rows move.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.tile_row, parent, false);
        final TileItem item = items.get(position);
        ((TextView) view.findViewById(R.id.tileName)).setText(item.getName());
        CheckBox enabled = (CheckBox) view.findViewById(R.id.tileEnabled);
        // The listener is cleared before setChecked because a recycled view still holds the
        // listener of the row it showed before. Left in place, that listener would update the old
        // row's item and mark a change.
        enabled.setOnCheckedChangeListener(null);
        enabled.setChecked(item.isEnabled());
        enabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                item.setEnabled(checked);
                changed = true;
            }
        });
        return view;
    }
}
