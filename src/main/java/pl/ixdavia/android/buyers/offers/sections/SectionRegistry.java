package pl.ixdavia.android.buyers.offers.sections;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class SectionRegistry implements Iterable<OfferSection2> {

    /**
     * Insertion-ordered, so iteration follows registration order; putting a class again replaces
     * its section but keeps its first position.
     */
    private HashMap<Class<? extends OfferSection2>, OfferSection2> sectionsByType =
            new LinkedHashMap<Class<? extends OfferSection2>, OfferSection2>();

    public final void putSection(Class<? extends OfferSection2> sectionClass, OfferSection2 section) {
        sectionsByType.put(sectionClass, section);
    }

    @SuppressWarnings("unchecked") // checked by cast
    public final <T extends OfferSection2> T getSection(Class<T> sectionClass) {
        // Returns null when no section was put for that class.
        return sectionClass.cast(sectionsByType.get(sectionClass));
    }

    @Override
    public final Iterator<OfferSection2> iterator() {
        return sectionsByType.values().iterator();
    }
}
