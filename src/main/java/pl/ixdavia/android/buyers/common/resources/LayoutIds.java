package pl.ixdavia.android.buyers.common.resources;

import cz.aukro.R;

/**
 * Resource ids of the overlay screens, by name.
 */
public final class LayoutIds {
    public static final int overlayActivity = R.layout.overlay_activity;
}
