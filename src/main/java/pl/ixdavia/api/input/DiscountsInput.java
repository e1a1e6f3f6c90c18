/*
 * Mutable holder of a discount id, type and numeric value, all set through setters after the
 * no-argument constructor; PayInput carries one as its discount.
 */
package pl.ixdavia.api.input;

public class DiscountsInput {

    private double value;
    private String id;
    private String type;

    public DiscountsInput() {
    }

    public double getValue() {
        return value;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

}
