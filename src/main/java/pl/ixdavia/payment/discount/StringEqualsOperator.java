/*
 * Exact, case-sensitive string equality; a null first argument throws NullPointerException, a null
 * second yields false.
 */
package pl.ixdavia.payment.discount;

final class StringEqualsOperator implements Operator<String> {

    final EqualityOperators parent;

    StringEqualsOperator(EqualityOperators parent) {
        this.parent = parent;
    }

    @Override
    public boolean evaluate(String a, String b) {
        return a.equals(b);
    }
}
