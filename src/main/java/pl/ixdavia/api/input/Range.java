/*
 * Adds nothing to the model Range; it gives the input package its own Range type, which
 * FilterInput uses.
 */
package pl.ixdavia.api.input;

public class Range extends pl.ixdavia.api.model.Range {
}
