/*
 * Single-method callback with no arguments, for a click on a section.
 */
package pl.ixdavia.payment.section.callback;

public interface SectionClickListener {

    void onSectionClick();
}
