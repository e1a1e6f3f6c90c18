package pl.ixdavia.transact.card;

public final class ShiftCalculator {
    /**
     * Index in the text without separators.
     */
    private int position;

    // Drops one separator for every five characters of the formatted text
    public final void setPosition(int newPosition) {
        // Example: cursor 10 in "1234 5678 " maps to 10 - 10/5 = 8.
        this.position = newPosition - (newPosition / 5);
    }

    // Moves the position by count characters in the given direction, counting the group boundaries passed
    public final int shift(int direction, int count) {
        int localShift;
        int i = this.position;
        // Any direction other than BACKWARD takes the forward branch.
        switch (direction) {
            case ShiftDirection.BACKWARD:
                for (int j = this.position; j > this.position - count; j--) {
                    boolean localTest = (j - 1) % 4 == 0 && j > count;
                    if (localTest) {
                        i -= 1;
                    }
                }
                localShift = i - count;
                break;
            default:
                for (int j = this.position; j < this.position + count; j++) {
                    boolean localTest = j % 4 == 0 && j > 0;
                    if (localTest) {
                        i += 1;
                    }
                }
                localShift = i + count;
                break;
        }
        // Example: forward from position 8 by 1 passes the boundary at 8, so 8+1+1 plus (8-1)/4 =
        // 1 gives 11.
        return localShift + ((this.position - 1) / 4);
    }
}
