/*
 * Lexicographic less-or-equal via String.compareTo; digits compare character by character, so "10"
 * ranks below "9".
 */
package pl.ixdavia.payment.discount;

final class StringLessOrEqualOperator implements Operator<String> {

    final LessOrEqualOperators parent;

    StringLessOrEqualOperator(LessOrEqualOperators parent) {
        this.parent = parent;
    }

    @Override
    public boolean evaluate(String a, String b) {
        return a.compareTo(b) <= 0;
    }
}
