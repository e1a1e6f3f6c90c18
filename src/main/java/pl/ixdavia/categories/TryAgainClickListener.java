/*
 * Handles the retry button. It pops the top level, drops the loader so a new one is built, and
 * reopens currentCategory, which pushes it again and restarts loading. It does nothing until a
 * category has been opened.
 */
package pl.ixdavia.categories;

import android.view.View;

final class TryAgainClickListener implements View.OnClickListener {
    final CategoryNavigator navigator;

    TryAgainClickListener(CategoryNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void onClick(View v) {
        if (navigator.currentCategory != null) {
            navigator.categoryStack.removeLast();
            navigator.loader = null;
            navigator.openCategory(navigator.currentCategory);
        }
    }
}
