/*
 * Holds an action type whose enum has a single value, UNKNOWN.
 */
package pl.ixdavia.api.model;

public class ShowcaseAction implements java.io.Serializable {
    private Type type;

    public Type getType() {
        return type;
    }

    public enum Type {
        UNKNOWN
    }
}
