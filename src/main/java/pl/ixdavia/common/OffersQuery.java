package pl.ixdavia.common;

/**
 * One loading of a list of offers, as its listener is told about it.
 */
public class OffersQuery {
}
