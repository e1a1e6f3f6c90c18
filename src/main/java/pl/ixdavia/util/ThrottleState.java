/*
 * Empty class with only a no-argument constructor; it holds no state.
 */
package pl.ixdavia.util;

public final class ThrottleState {

    public ThrottleState() {

    }
}
