/*
 * Strict lexicographic greater-than via String.compareTo; it is case-sensitive, so "a" ranks above
 * "Z".
 */
package pl.ixdavia.payment.discount;

final class StringGreaterThanOperator implements Operator<String> {

    final GreaterThanOperators parent;

    StringGreaterThanOperator(GreaterThanOperators parent) {
        this.parent = parent;
    }

    @Override
    public boolean evaluate(String a, String b) {
        return a.compareTo(b) > 0;
    }
}
