/*
 * Final class with no members, so it provides nothing to call.
 */
package pl.ixdavia.android.buyers.home;

public final class HomeUtils {
}
