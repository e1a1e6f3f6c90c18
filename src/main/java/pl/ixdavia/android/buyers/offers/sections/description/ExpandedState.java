/*
 * Immutable holder of the description's expanded flag, Serializable so SavedState can write it
 * into a Parcel.
 */
package pl.ixdavia.android.buyers.offers.sections.description;

import java.io.Serializable;

public final class ExpandedState implements Serializable {

    private final boolean expanded;

    public ExpandedState(boolean expanded) {
        this.expanded = expanded;
    }

    public final boolean isExpanded() {
        return expanded;
    }
}
