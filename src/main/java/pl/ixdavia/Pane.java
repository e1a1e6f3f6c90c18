/*
 * Each pane pairs a fragment container view id with a key prefix that PaneState uses to name its
 * saved-state entries, for example firstFragmentName followed by BackStackCount.
 */
package pl.ixdavia;

import cz.aukro.R;

public enum Pane {
    FIRST(R.id.fragment_container, "firstFragmentName"),
    SECOND(R.id.fragment_second_container, "secondFragmentName"),
    THIRD(R.id.fragment_third_container, "thirdFragmentName");

    private int containerId;
    private String fragmentName;

    Pane(final int containerId, final String fragmentName) {
        this.containerId = containerId;
        this.fragmentName = fragmentName;
    }

    public int getContainerId() {
        return containerId;
    }

    public String getFragmentName() {
        return fragmentName;
    }
}
