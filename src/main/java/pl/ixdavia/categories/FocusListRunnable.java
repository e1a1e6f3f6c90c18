/*
 * Posted by CategoryNavigator 10 ms after a page is shown, to request focus for the category list
 * view on the handler's thread.
 */
package pl.ixdavia.categories;

import android.widget.ListView;

final class FocusListRunnable implements Runnable {
    final CategoryNavigator categoryNavigator;
    final ListView listView;

    FocusListRunnable(CategoryNavigator categoryNavigator, ListView listView) {
        this.categoryNavigator = categoryNavigator;
        this.listView = listView;
    }

    @Override
    public final void run() {
        listView.requestFocus();
    }
}
