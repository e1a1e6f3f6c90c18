/*
 * Mutable holder whose getDealId and setDealId accessors read and write the field deal.
 */
package pl.ixdavia.api.input;

public class AssignPaybackPointsInput {
    private String deal;

    public String getDealId() {
        return deal;
    }

    public void setDealId(String deal) {
        this.deal = deal;
    }
}
