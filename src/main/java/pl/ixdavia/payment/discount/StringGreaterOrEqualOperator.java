/*
 * Lexicographic greater-or-equal by UTF-16 code units via compareTo, so "9" counts as greater than
 * "10".
 */
package pl.ixdavia.payment.discount;

final class StringGreaterOrEqualOperator implements Operator<String> {

    final GreaterOrEqualOperators parent;

    StringGreaterOrEqualOperator(GreaterOrEqualOperators parent) {
        this.parent = parent;
    }

    @Override
    public boolean evaluate(String a, String b) {
        return a.compareTo(b) >= 0;
    }
}
