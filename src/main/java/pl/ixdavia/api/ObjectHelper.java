/*
 * Package-private null check that returns the reference, or throws NullPointerException without a
 * message.
 */
package pl.ixdavia.api;

final class ObjectHelper {

    private ObjectHelper() {
    }

    static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
