/*
 * Has no fields or methods, so an instance holds no state.
 */
package pl.ixdavia.gcm;

public final class PlayServicesHelper {
}
