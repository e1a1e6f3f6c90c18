/*
 * Maps a previous double value to a new one.
 */
package pl.ixdavia.android.buyers.offers.dialog;

public interface DoubleOperator {
    double apply(double previousValue);
}
