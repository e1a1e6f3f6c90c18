/*
 * Holds offer ids and a related flag, both fixed by the constructor; the array is kept and
 * returned without copying.
 */
package pl.ixdavia.api.input;

public class PaymentFormInput {
    private String[] offersIds;
    private boolean related;

    public String[] getOffersIds() {
        return offersIds;
    }

    public boolean isRelated() {
        return related;
    }

    public PaymentFormInput(String[] offersIds, boolean related) {
        this.offersIds = offersIds;
        this.related = related;
    }
}
