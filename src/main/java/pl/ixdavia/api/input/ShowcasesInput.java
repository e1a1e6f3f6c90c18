/*
 * Mutable holder of height, width, limit and an os string, all set through setters after the
 * no-argument constructor, as InternalInputBuilderFactory.createShowcasesInput returns it; ints
 * that are never set stay 0.
 */
package pl.ixdavia.api.input;

public class ShowcasesInput {

    private int height;
    private String os;
    private int limit;
    private int width;

    public ShowcasesInput() {
    }

    public int getHeight() {
        return height;
    }

    public String getOs() {
        return os;
    }

    public int getLimit() {
        return limit;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
