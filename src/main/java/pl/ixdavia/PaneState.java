/*
 * Bookkeeping for one pane: the fragment shown in it, that fragment's tag, and a count of attaches
 * held against the back stack. PaneController calls attach for each fragment it shows and
 * decrements the count on back. The tag and count are saved and restored in a Bundle under keys
 * prefixed by the pane's fragment name.
 */
package pl.ixdavia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

final class PaneState {
    private final Pane layout;
    private Fragment fragment;
    private String tag;
    private int backStackCount;

    PaneState(final Pane layout) {
        this.layout = layout;
    }

    public void attach(final Fragment fragment, final String tag) {
        this.fragment = fragment;
        this.tag = tag;
        ++backStackCount;
    }

    public void reset() {
        fragment = null;
        backStackCount = 0;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public Pane getLayout() {
        return layout;
    }

    public int getBackStackCount() {
        return backStackCount;
    }

    /**
     * Returns the count after decrementing; for example, two attaches and then one back returns 1.
     */
    public int decrementBackStackCount() {
        return --backStackCount;
    }

    public void saveState(final Bundle bundle) {
        bundle.putInt(layout.getFragmentName() + "BackStackCount", backStackCount);
        bundle.putString(layout.getFragmentName() + "Name", tag);
    }

    public void restoreState(final Bundle bundle, final FragmentManager fragmentManager) {
        backStackCount = bundle.getInt(layout.getFragmentName() + "BackStackCount");
        tag = bundle.getString(layout.getFragmentName() + "Name");
        // The fragment is looked up by tag only when a tag was saved.
        if (tag != null) {
            fragment = fragmentManager.findFragmentByTag(tag);
        }
    }

    public String getName() {
        return tag;
    }
}
