package pl.ixdavia.api;

/**
 * A value registered for a type, such as a Gson type adapter: pairs a value with a Class object
 * describing it.
 */
public interface TypedValue {
    Object getValue();

    Class getType();
}
