/*
 * Keeps the registered sections in order and changes their visibility. Toggle expands or collapses
 * one section; when it expands a collapsible section, it first collapses every other collapsible
 * one. setExpanded changes only the given section.
 */
package pl.ixdavia.payment;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections of the one-screen checkout in on-screen order; opening an arrow section closes the
 * other arrow sections.
 */
final class SectionController {

    private final PaymentHDActivity activity;
    private final List<Section> sections = new ArrayList<Section>();

    SectionController(PaymentHDActivity activity) {
        this.activity = activity;
    }

    void addSection(Section section) {
        sections.add(section);
        // Reapplies the current visibility so an arrow toggle's icon matches its content from the
        // start.
        section.setExpanded(section.isExpanded());
    }

    void toggle(Section section) {
        boolean expand = !section.isExpanded();
        if (expand && section.collapsible) {
            for (Section other : sections) {
                if (other != section && other.collapsible) {
                    other.setExpanded(false);
                }
            }
        }
        section.setExpanded(expand);
    }

    void setExpanded(Section section, boolean expanded) {
        section.setExpanded(expanded);
    }
}
