/*
 * Regex test: String.matches needs the whole value a to match pattern b, e.g. "4111" matches
 * "4.*".
 */
package pl.ixdavia.payment.discount;

final class RegexMatcher implements Operator<String> {

    final RegexOperators parent;

    RegexMatcher(RegexOperators parent) {
        this.parent = parent;
    }

    @Override
    public boolean evaluate(String a, String b) {
        return a.matches(b);
    }
}
