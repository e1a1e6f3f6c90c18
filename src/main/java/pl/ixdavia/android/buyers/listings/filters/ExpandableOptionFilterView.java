/*
 * Filter view whose labels act as single options: a click marks the label selected, highlights it,
 * collapses the list and tells both the filter listeners and the view's focus listener. isExpanded
 * counts the values list as open only when it is visible and, if an animation is attached, only
 * when that animation is also initialized.
 */
package pl.ixdavia.android.buyers.listings.filters;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import pl.ixdavia.api.model.Filter;

public final class ExpandableOptionFilterView extends ExpandableFilterView {

    public ExpandableOptionFilterView(Context context, Filter data) {
        super(context, data);
    }

    @Override
    public boolean isExpanded() {
        final boolean isExpanded;

        final Animation layoutsAnimation = valuesLayout.getAnimation();
        if (layoutsAnimation != null) {
            isExpanded = valuesLayout.getVisibility() == VISIBLE
                    && layoutsAnimation.isInitialized();
        } else {
            isExpanded = valuesLayout.getVisibility() == VISIBLE;
        }
        return isExpanded;
    }

    @Override
    protected View.OnClickListener createClickListener(final TextView currentLabelView) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is read before rebuildLayout. A label that was not selected ends up
                // selected; one that was keeps whatever state the rebuild leaves, and the
                // highlight follows that state.
                boolean is = currentLabelView.isSelected();

                rebuildLayout();

                if (!is) {
                    currentLabelView.setSelected(true);
                }

                if (currentLabelView.isSelected()) {
                    setViewHighlighted(currentLabelView, true);
                } else {
                    setViewHighlighted(currentLabelView, false);
                }

                collapse();

                notifyListeners(ExpandableOptionFilterView.this);
                getOnFocusChangeListener().onFocusChange(ExpandableOptionFilterView.this, true);
            }
        };
    }
}
