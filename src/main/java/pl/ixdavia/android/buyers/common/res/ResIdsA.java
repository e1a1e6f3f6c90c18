/*
 * Empty final class with no fields or methods to use.
 */
package pl.ixdavia.android.buyers.common.res;

public final class ResIdsA {
}
