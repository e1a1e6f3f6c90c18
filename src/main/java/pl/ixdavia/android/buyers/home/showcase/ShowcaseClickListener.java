/*
 * Click handler for one showcase page that passes its showcase to the adapter's current callback.
 */
package pl.ixdavia.android.buyers.home.showcase;

import android.view.View;

import pl.ixdavia.api.model.Showcase;

final class ShowcaseClickListener implements View.OnClickListener {

    final ShowcasesAdapter adapter;

    final Showcase showcase;

    ShowcaseClickListener(ShowcasesAdapter adapter, Showcase showcase) {
        this.adapter = adapter;
        this.showcase = showcase;
    }

    @Override
    public final void onClick(View v) {
        // The field is read at click time, so a callback set after the page was built still
        // applies; if there is none, the click is dropped.
        if (null != adapter.clickListener) {
            adapter.clickListener.onShowcaseClick(showcase);
        }
    }
}
