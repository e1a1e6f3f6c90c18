package pl.ixdavia.android.buyers.common.resources;

import cz.aukro.R;

/**
 * Resource ids of the overlay screens, by name.
 */
public final class BoolResIds {
    public static final int primaryFlag = R.bool.primaryFlag;
    public static final int secondaryFlag = R.bool.secondaryFlag;
}
