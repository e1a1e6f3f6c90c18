/*
 * Guava Supplier that creates an IcuSlugifier on the first get or getSlugifier call and returns
 * that same instance afterwards.
 */
package com.dordarex.android.slug;

import com.google.common.base.Supplier;

public final class SlugifierProvider implements Supplier {
    private Slugifier slugifier;

    @Override
    public Object get() {
        return getSlugifier();
    }

    public final Slugifier getSlugifier() {
        if (this.slugifier == null) {
            this.slugifier = new IcuSlugifier();
        }
        return this.slugifier;
    }
}
