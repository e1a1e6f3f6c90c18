/*
 * Holds a start time, limit and offset fixed by the constructor; its argument order is timeFrom,
 * limit, offset, while MyPaymentsInterface.getPayments takes offset, timeFrom, limit.
 */
package pl.ixdavia.api.input;

public class MyPaymentsInput {

    private long timeFrom;
    private int offset;
    private int limit;

    public MyPaymentsInput() {
    }

    public MyPaymentsInput(long timeFrom, int limit, int offset) {
        this.timeFrom = timeFrom;
        this.limit = limit;
        this.offset = offset;
    }

    public long getTimeFrom() {
        return timeFrom;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

}
