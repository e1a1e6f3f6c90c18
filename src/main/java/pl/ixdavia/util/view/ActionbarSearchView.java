/*
 * A clickable action bar text view that shows the search hint and, when tapped, passes the tap to
 * the listener set through setSearchListener; with no listener set, taps do nothing.
 */
package pl.ixdavia.util.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cz.aukro.R;

/**
 * The search field shown in the action bar: tapping it asks for the search screen.
 */
public final class ActionbarSearchView extends TextView implements View.OnClickListener {

    private ActionbarSearchListener searchListener;

    public ActionbarSearchView(final Context context) {
        super(context);
        setText(R.string.actionbarSearchHint);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        // The view is its own click listener, so every tap ends up in onClick below.
        setOnClickListener(this);
    }

    public void setSearchListener(final ActionbarSearchListener searchListener) {
        this.searchListener = searchListener;
    }

    @Override
    public void onClick(final View view) {
        if (searchListener != null) {
            searchListener.onSearchRequested();
        }
    }
}
