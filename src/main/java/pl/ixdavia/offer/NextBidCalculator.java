package pl.ixdavia.offer;

import pl.ixdavia.android.buyers.offers.dialog.DoubleOperator;

/**
 * The lowest bid that beats the current price: one currency unit above it.
 */
public final class NextBidCalculator implements DoubleOperator {

    @Override
    public double apply(double previousValue) {
        return previousValue + 1;
    }
}
