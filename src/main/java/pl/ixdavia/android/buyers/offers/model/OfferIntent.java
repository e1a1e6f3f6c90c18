/*
 * Holds what the library wants launched: a target class, a data Uri, an optional extras Bundle and
 * int flags. Only OfferIntentBuilder.build() creates one, through the package-private constructor,
 * and getExtras returns the Bundle reference the builder held.
 */
package pl.ixdavia.android.buyers.offers.model;

import android.net.Uri;
import android.os.Bundle;

/**
 * An Intent like object to define intent launched from the library
 */
public final class OfferIntent {
    private final Class<?> targetClass;
    private final Uri data;
    private final Bundle extras;
    private final int flags;

    OfferIntent(OfferIntentBuilder builder) {
        targetClass = builder.targetClass;
        data = builder.data;
        extras = builder.extras;
        flags = builder.flags;
    }

    public final Class<?> getTargetClass() {
        return targetClass;
    }

    public final Uri getData() { return data; }

    public final Bundle getExtras() {
        return extras;
    }

    public final int getFlags() {
        return flags;
    }
}
