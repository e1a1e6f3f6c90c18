/*
 * List adapter that shows a MenuDataSource's menu entries in the drawer. It takes the source's
 * item list at construction and again in refresh(), and refresh() must be followed by
 * notifyDataSetChanged() for the list to redraw. Positions double as item ids. Each row is
 * inflated once, and its child views are cached in a MenuItemViewHolder stored as the view's tag,
 * so recycled rows skip the findViewById lookups.
 */
package pl.ixdavia.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cz.aukro.R;

import java.util.List;

import pl.ixdavia.MenuDataSource;

public final class MenuItemAdapter extends BaseAdapter {

  private MenuDataSource source;
  private List<MenuEntry> items;
  private final LayoutInflater inflater;

  public MenuItemAdapter(Context context, MenuDataSource dataSource) {
    super();
    inflater = LayoutInflater.from(context);
    source = dataSource;
    items = source.getItems();
  }

  @Override
  public final int getCount() {
    return items.size();
  }

  @Override
  public final Object getItem(int i) {
    return items.get(i);
  }

  @Override
  public final long getItemId(int i) {
    return i;
  }

  @Override
  public final View getView(int i, View view, ViewGroup viewGroup) {
    MenuItemViewHolder holder;
    if (view == null) {
      view = inflater.inflate(R.layout.menu_item, null);
      holder = new MenuItemViewHolder();
      holder.nameText = (TextView) view.findViewById(R.id.name);
      holder.counter = (MenuItemCountView) view.findViewById(R.id.counter);
      holder.iconView = (ImageView) view.findViewById(R.id.icon);

      view.setTag(holder);
    } else {
      holder = (MenuItemViewHolder) view.getTag();
    }

    MenuEntry menuEntry = items.get(i);
    if (menuEntry != null) {
      holder.nameText.setText(menuEntry.getName());
      // An icon id of -1 means no icon; clearing the drawable stops a recycled row from showing
      // the previous entry's icon.
      if (-1 != menuEntry.getIcon()) {
        holder.iconView.setImageResource(menuEntry.getIcon());
      } else {
        holder.iconView.setImageDrawable(null);
      }
      holder.counter.setVisibility(View.GONE);
      if (menuEntry.isCounterVisible()) {
        holder.counter.setVisibility(View.VISIBLE);
        // Every bind of a row with a visible counter starts a new coupon load.
        holder.counter.fetch();
      } else {
        holder.counter.setVisibility(View.GONE);
      }
    }

    return view;
  }

  public final void refresh() {
    source.refresh();
    this.items = this.source.getItems();
  }
}
