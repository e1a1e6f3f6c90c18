/*
 * Maps each section class to its view and lets callers iterate over all the views;
 * OfferSectionsController fills and reads it.
 */
package pl.ixdavia.android.buyers.offers.sections;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class SectionRegistry implements Iterable<UpdatableSection> {

    /**
     * LinkedHashMap keeps insertion order, so iteration follows the order of putSection calls.
     * Putting a class again replaces its view but keeps its first position.
     */
    private HashMap<Class<? extends UpdatableSection>, UpdatableSection> sectionsByType =
            new LinkedHashMap<Class<? extends UpdatableSection>, UpdatableSection>();

    public final void putSection(Class<? extends UpdatableSection> sectionClass, UpdatableSection section) {
        sectionsByType.put(sectionClass, section);
    }

    @SuppressWarnings("unchecked") // checked by cast
    public final <T extends UpdatableSection> T getSection(Class<T> sectionClass) {
        // Yields null for an unknown class, and throws ClassCastException if the stored view is
        // not of the requested type.
        return sectionClass.cast(sectionsByType.get(sectionClass));
    }

    @Override
    public final Iterator<UpdatableSection> iterator() {
        return sectionsByType.values().iterator();
    }
}
