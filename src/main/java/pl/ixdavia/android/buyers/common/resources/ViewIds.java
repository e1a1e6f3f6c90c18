package pl.ixdavia.android.buyers.common.resources;

import cz.aukro.R;

/**
 * Resource ids of the overlay screens, by name.
 */
public final class ViewIds {
    public static final int overlay = R.id.overlay;
    public static final int close = R.id.close;
}
