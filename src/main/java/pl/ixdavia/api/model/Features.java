/*
 * Two boolean flags, bold and highlight, both false when never set.
 */
package pl.ixdavia.api.model;

public class Features implements java.io.Serializable {
    private boolean bold;
    private boolean highlight;

    public boolean isBold() {
        return bold;
    }

    public boolean isHighlight() {
        return highlight;
    }
}
