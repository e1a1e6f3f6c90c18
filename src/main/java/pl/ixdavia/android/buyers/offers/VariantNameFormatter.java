/*
 * Builds a display name for a Variant from its attributes. Each attribute becomes its lower-cased
 * name, ": " and its value, with " / " between attributes. The first character of the whole result
 * is then upper-cased.
 */
package pl.ixdavia.android.buyers.offers;

import android.content.res.Resources;

import java.util.Iterator;

import pl.ixdavia.api.model.Variant;
import pl.ixdavia.api.model.VariantAttribute;

public final class VariantNameFormatter {

    private final Resources resources;

    public VariantNameFormatter(final Resources resources) {
        this.resources = resources;
    }

    public final String formatVariantName(final Variant variant) {
        final StringBuilder name = new StringBuilder();
        appendAttributes(name, variant.getAttributes().iterator(), true, true, ": ");
        final String varName = name.toString();
        // Example: attributes color=Red and size=M give "color: Red / size: M", which becomes
        // "Color: Red / size: M". With no attributes the string is empty, and substring(0, 1)
        // throws StringIndexOutOfBoundsException.
        return varName.substring(0, 1).toUpperCase() + varName.substring(1);
    }

    private static void appendAttributes(final StringBuilder name,
            final Iterator<VariantAttribute> attributes,
            final boolean includeName,
            final boolean includeValue,
            final String nameSeparator) {
        while (attributes.hasNext()) {
            VariantAttribute attribute = attributes.next();
            name.append(attribute.getName().toLowerCase());
            name.append(nameSeparator);
            name.append(attribute.getValue());
            // Checking hasNext after consuming the current attribute puts the separator only
            // between entries, never after the last one.
            if (attributes.hasNext()) {
                name.append(" / ");
            }
        }
    }
}
