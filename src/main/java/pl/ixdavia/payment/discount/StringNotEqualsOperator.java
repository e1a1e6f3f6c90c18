/*
 * Negated case-sensitive equality, so "Pu" and "pu" count as different; a null first argument
 * throws.
 */
package pl.ixdavia.payment.discount;

final class StringNotEqualsOperator implements Operator<String> {

    final NotEqualsOperators parent;

    StringNotEqualsOperator(NotEqualsOperators parent) {
        this.parent = parent;
    }

    @Override
    public boolean evaluate(String a, String b) {
        return !a.equals(b);
    }
}
