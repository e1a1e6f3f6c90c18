/*
 * Holds an offset and a limit, both fixed by the constructor in that order; there is no
 * no-argument constructor.
 */
package pl.ixdavia.api.input;

public class WaitingCommentsInput {
    private int offset;
    private int limit;

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    public WaitingCommentsInput(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
    }
}
