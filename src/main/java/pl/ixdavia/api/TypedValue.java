package pl.ixdavia.api;

/**
 * A value registered for a type, such as a Gson type adapter.
 */
public interface TypedValue extends TypedValue2 {
}
