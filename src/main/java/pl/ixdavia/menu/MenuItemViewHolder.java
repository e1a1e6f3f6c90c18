/*
 * Caches a menu row's child views; stored as the row view's tag.
 */
package pl.ixdavia.menu;

import android.widget.ImageView;
import android.widget.TextView;

final class MenuItemViewHolder {

  TextView nameText;
  ImageView iconView;
  MenuItemCountView counter;

}
