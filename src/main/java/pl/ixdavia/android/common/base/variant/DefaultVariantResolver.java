/*
 * Fallback resolver that ignores the requested size and always returns ORIGINAL.
 */
package pl.ixdavia.android.common.base.variant;

import android.support.annotation.NonNull;

final class DefaultVariantResolver implements VariantResolver {

    @Override
    public final @NonNull ImageVariant resolveVariant(String imageSize) {
        return ImageVariant.ORIGINAL;
    }

}
