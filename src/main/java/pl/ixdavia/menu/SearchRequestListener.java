/*
 * Forwards search requests from the custom action bar search view to the helper's activity through
 * onSearchRequested().
 */
package pl.ixdavia.menu;

import pl.ixdavia.util.view.ActionbarSearchListener;

final class SearchRequestListener implements ActionbarSearchListener {

  final SearchActionBarHelper helper;

  SearchRequestListener(SearchActionBarHelper helper) {
    this.helper = helper;
  }

  @Override
  public final void onSearchRequested() {
    this.helper.activity.onSearchRequested();
  }
}
