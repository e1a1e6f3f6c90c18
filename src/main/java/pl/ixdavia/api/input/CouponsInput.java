/*
 * Mutable holder of an amount and an active flag, which default to 0 and false.
 */
package pl.ixdavia.api.input;

public class CouponsInput {

    private double amount;
    private boolean active;

    public CouponsInput() {
    }

    public double getAmount() {
        return amount;
    }

    public boolean getActive() {
        return active;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Returns the same field as getActive.
     */
    public boolean isActive() {
        return active;
    }
}
