/*
 * Public null check that returns its argument, or throws NullPointerException without a message.
 */
package pl.ixdavia.api;

public final class Checks {

    private Checks() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
