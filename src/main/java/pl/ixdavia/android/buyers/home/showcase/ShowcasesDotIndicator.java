/*
 * DotIndicator subclass that only chooses the drawables for selected and unselected dots, taken
 * from HomeDrawableIds. ShowcasesView.updateIndicator sets the dot count and PageChangeListener
 * sets the selection.
 */
package pl.ixdavia.android.buyers.home.showcase;

import android.content.Context;
import android.util.AttributeSet;

import pl.ixdavia.android.buyers.common.ui.DotIndicator;
import pl.ixdavia.android.buyers.home.HomeDrawableIds;

/**
 * DotIndicator used by the showcases view
 */
public class ShowcasesDotIndicator extends DotIndicator {

    /**
     * Despite the names, these hold drawable ids and are returned through the resource-id hooks
     * below.
     */
    private static final int SELECTED_COLOR = HomeDrawableIds.SHOWCASE_DOT_SELECTED;
    private static final int UNSELECTED_COLOR = HomeDrawableIds.SHOWCASE_DOT;

    public ShowcasesDotIndicator(Context context) {
        super(context);
    }

    public ShowcasesDotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final int getSelectedDotResId() {
        return SELECTED_COLOR;
    }

    @Override
    protected final int getDotResId() {
        return UNSELECTED_COLOR;
    }
}
