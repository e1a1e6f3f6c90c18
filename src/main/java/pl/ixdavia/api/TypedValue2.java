package pl.ixdavia.api;

/**
 * Pairs a value with a Class object describing it.
 */
public interface TypedValue2 {
    Object getValue();

    Class getType();
}
