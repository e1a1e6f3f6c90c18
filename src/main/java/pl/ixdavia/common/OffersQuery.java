package pl.ixdavia.common;

/**
 * One loading of a list of offers, as its listener is told about it.
 */
public class OffersQuery {

    private int count;

    /** How many offers the loading found. */
    public int getCount() {
        return count;
    }

    public void setCount(final int count) {
        this.count = count;
    }
}
