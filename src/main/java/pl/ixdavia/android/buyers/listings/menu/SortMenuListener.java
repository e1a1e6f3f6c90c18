/*
 * Callbacks from a sort menu: a new sort was chosen, or the menu was closed.
 */
package pl.ixdavia.android.buyers.listings.menu;

import pl.ixdavia.api.model.Sort;

public interface SortMenuListener {
    void onSortChanged(Sort sort);

    void onMenuDismissed();
}
