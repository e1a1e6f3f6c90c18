package pl.ixdavia.android.common.base.variant;

/**
 * Provides static access for {@link VariantResolver} instance gluing.
 */
public final class VariantRegistry {

    /**
     * Process-wide resolver. It starts as DefaultVariantResolver, so getResolver returns ORIGINAL
     * for every size until setResolver is called.
     */
    private static VariantResolver resolver = new DefaultVariantResolver();

    /**
     * Replaces the resolver for every caller. There is no null check, so passing null makes
     * getResolver return null.
     */
    public static void setResolver(VariantResolver resolver) {
        VariantRegistry.resolver = resolver;
    }

    public static VariantResolver getResolver() {
        return resolver;
    }

}
