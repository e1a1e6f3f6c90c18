/*
 * Base edit text that draws an action icon at its right edge and calls the abstract clearText()
 * when that icon is tapped. Construction takes the icon from the layout's right compound drawable,
 * or a default one, records the starting right padding, hides the icon and installs the view as
 * its own touch listener. Touches go in order through touchListeners, where ClearTouchListener
 * handles taps inside the right compound area. Subclasses decide when the icon shows by calling
 * setIconVisible.
 */
package pl.ixdavia.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cz.aukro.R;

import java.util.LinkedList;
import java.util.List;

import pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser;

public abstract class EditIconView extends AppCompatEditText implements View.OnTouchListener {

    /**
     * Kept even while hidden, so setIconVisible can put it back; package-visible.
     */
    Drawable icon;
    int iconMargin;
    private List<OnTouchListener> touchListeners;
    private boolean iconVisible;
    private int iconSpacing;
    /**
     * Captured once at construction so that each padding change starts from the layout value
     * rather than adding to an earlier change.
     */
    private int originalPaddingRight;

    public EditIconView(Context context) {
        super(context);
        initialize();
    }

    public EditIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public EditIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        touchListeners = new LinkedList<>();

        originalPaddingRight = getPaddingRight();

        // Index 2 of getCompoundDrawables() is the right drawable, because the array order is
        // left, top, right, bottom.
        icon = getCompoundDrawables()[2];
        iconVisible = icon != null;
        if (icon == null) {
            icon = getResources().getDrawable(R.drawable.ic_search_clear);
        }
        iconMargin = ViewCollapser.dipToPx(getContext(), 15);
        iconSpacing = ViewCollapser.dipToPx(getContext(), 2);

        // Hides an icon set in the layout; with none set, iconVisible is false and this call changes nothing.
        setIconVisible(false);

        // The view listens to its own touches and passes them to touchListeners, which is also why
        // the cast in ClearTouchListener holds.
        setOnTouchListener(this);
        ClearTouchListener clearTouchListener = new ClearTouchListener();
        touchListeners.add(clearTouchListener);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Listeners run in insertion order; the first one that returns true consumes the event and
        // the rest are skipped.
        for (OnTouchListener touchListener : touchListeners) {
            if (touchListener.onTouch(v, event)) {
                return true;
            }
        }
        return false;
    }

    protected abstract void clearText();

    public final void setIconVisible(boolean visible) {
        // Returns at once when the state already matches, so calls from a text watcher on every
        // keystroke do no layout work.
        if (iconVisible != visible) {
            iconVisible = visible;
            // The local icon is null when hiding, which removes the right drawable while the field
            // this.icon keeps it for later.
            Drawable icon = null;
            if (visible) {
                icon = this.icon;
            }
            // With iconMargin 30, an icon 24 wide, original padding 10 and spacing 4, the bounds
            // span 30 to 54 and the right padding becomes 44. Because the padding depends only on
            // these fixed values, it is the same whether the icon is shown or hidden.
            int startCutOk = iconMargin + this.icon.getIntrinsicWidth();
            int paddingRight = originalPaddingRight + iconMargin + iconSpacing;
            this.icon.setBounds(iconMargin, 0, startCutOk, this.icon.getIntrinsicHeight());
            setPadding(getPaddingLeft(), getPaddingTop(), paddingRight, getPaddingBottom());
            // Keeps the left, top and bottom drawables currently set and replaces only the right
            // one.
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], icon, getCompoundDrawables()[3]);
        }
    }

    private class ClearTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            EditIconView view = (EditIconView) v;
            if (view.getCompoundDrawables()[2] != null) {
                int x = (int) event.getX();
                // The hit zone runs from getWidth() minus getCompoundPaddingRight() to the right
                // edge. For example, width 500 and compound padding 80 accept x from 420; events
                // outside the zone, or not ACTION_UP, return false.
                if (x >= view.getWidth() - view.getCompoundPaddingRight()) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        view.clearText();
                        view.requestFocus();
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
