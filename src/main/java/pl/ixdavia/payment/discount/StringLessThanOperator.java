/*
 * Strict lexicographic less-than via String.compareTo; a null argument on either side throws
 * NullPointerException.
 */
package pl.ixdavia.payment.discount;

final class StringLessThanOperator implements Operator<String> {

    final LessThanOperators parent;

    StringLessThanOperator(LessThanOperators parent) {
        this.parent = parent;
    }

    @Override
    public boolean evaluate(String a, String b) {
        return a.compareTo(b) < 0;
    }
}
