/*
 * Keeps a set of views in which one is marked selected, matching by view id, and can reapply the
 * last selection with refreshSelection.
 */
package pl.ixdavia.android.buyers.common.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class SelectionGroup {

    private List<View> views = new ArrayList<>();
    private int selectedId;

    public final void add(View item) {
        views.add(item);
    }

    public final void clear() {
        views.clear();
    }

    public final void selectView(View selectedView) {
        for (View item : views) {
            // Matching is by id, so every view sharing the chosen id is selected; a null selection
            // deselects all but keeps the previous selectedId.
            if (selectedView == null || item.getId() != selectedView.getId()) {
                item.setSelected(false);
            } else {
                item.setSelected(true);
            }

            if (selectedView != null) {
                selectedId = selectedView.getId();
            }
        }
    }

    public final void refreshSelection() {
        for (View item : views) {
            if (item.getId() == selectedId) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
    }
}
