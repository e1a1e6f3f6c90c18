package pl.ixdavia.android.common.base.variant;

import android.support.annotation.NonNull;

/**
 * Responsible for abstracting variant image resolution process.
 * You can statically register {@link VariantResolver} implementation in your custom
 * Application class using {@link VariantRegistry#setResolver(VariantResolver)}.
 * If no {@link VariantResolver} is registered, default implementation is provided and resolves
 * {@link ImageVariant#ORIGINAL} variant for any image size.
 */
public interface VariantResolver {

    /**
     * Resolves image variant for specified imageSize.
     * @param imageSize Size of an image, which related variant should be resolved.
     * @return Resolved {@link ImageVariant} instance.
     */
    @NonNull ImageVariant resolveVariant(String imageSize);

}
