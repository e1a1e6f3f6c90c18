/*
 * Click handler for the categories back button. It asks the fragment to step one level up and
 * ignores canGoBack's result.
 */
package pl.ixdavia.categories;

import android.view.View;

final class BackButtonClickListener implements View.OnClickListener {
    final CategoriesFragment fragment;

    BackButtonClickListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.canGoBack();
    }
}
