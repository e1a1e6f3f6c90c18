/*
 * Guava predicate that keeps only non-null elements, used by EmailAppFinder to drop packages
 * without a launch intent.
 */
package com.dordarex.android.registration.validation;

import android.content.Intent;

import com.google.common.base.Predicate;

final class NonNullIntentFilter
        implements Predicate
{

    final EmailAppFinder outer;

    NonNullIntentFilter(final EmailAppFinder finder)
    {
        outer = finder;
    }

    @Override
    public final boolean apply(final Object obj)
    {
        return (Intent)obj != null;
    }
}
