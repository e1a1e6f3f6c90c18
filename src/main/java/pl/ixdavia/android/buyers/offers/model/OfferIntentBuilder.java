/*
 * Collects the values for an OfferIntent: the class and Uri are given up front, while extras stay
 * null and flags stay 0 unless set. Each build() copies the current fields into a new OfferIntent.
 */
package pl.ixdavia.android.buyers.offers.model;

import android.net.Uri;
import android.os.Bundle;

public final class OfferIntentBuilder {
    Class<?> targetClass;
    Uri data;
    Bundle extras;
    int flags;

    public OfferIntentBuilder(Class<?> targetClass, Uri data) {
        this.targetClass = targetClass;
        this.data = data;
    }

    public final OfferIntentBuilder setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    public final OfferIntentBuilder setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public final OfferIntent build() {
        return new OfferIntent(this);
    }
}
