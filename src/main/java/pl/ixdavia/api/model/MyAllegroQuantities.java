/*
 * Quantities with an extra primitive sold count.
 */
package pl.ixdavia.api.model;

public class MyAllegroQuantities extends BaseQuantities {
    private int sold;

    public int getSold() {
        return sold;
    }

    /**
     * The total argument becomes the inherited available count.
     */
    public MyAllegroQuantities(Integer total, QuantityType type, int sold) {
        super(total, type);
        this.sold = sold;
    }
}
