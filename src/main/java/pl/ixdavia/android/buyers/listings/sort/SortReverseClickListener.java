/*
 * Handles a tap on an option's reverse entry: it stores that option's reverse sort as the panel's
 * current sort, highlights the tapped view with its check icon, then commits the choice and hides
 * the panel, mirroring SortClickListener.
 */
package pl.ixdavia.android.buyers.listings.sort;

import android.view.View;
import android.widget.TextView;

import pl.ixdavia.android.buyers.common.ui.DrawableUtils;

final class SortReverseClickListener implements View.OnClickListener {

    final SortPanel owner;
    final SortOption option;
    final TextView view;

    SortReverseClickListener(final SortPanel owner, final SortOption option, final TextView view) {
        this.owner = owner;
        this.option = option;
        this.view = view;
    }

    @Override
    public final void onClick(final View v) {
        owner.currentSort = option.getReverseSort();
        owner.clearSelection();
        view.setSelected(true);
        DrawableUtils.setRightDrawableVisible(view, true);
        owner.commitSelection();
        owner.hide();
    }
}
