/*
 * Pairs a target class with one Gson adapter, either a serializer or a deserializer, so
 * ModuleRegistry can hand both out as a TypedValue.
 */
package pl.ixdavia.api;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;

/**
 * Allows to register Gson type adapter (serializer or deserializer) automatically via
 * {@link ModuleRegistry}.
 */
public final class TypeAdapterEntry implements TypedValue {

    private Class type;
    /**
     * Holds whichever adapter the chosen constructor received; callers must check its type to tell
     * a serializer from a deserializer.
     */
    private Object value;

    public TypeAdapterEntry(Class type, JsonDeserializer deserializer) {
        this.type = type;
        this.value = deserializer;
    }

    public TypeAdapterEntry(Class type, JsonSerializer serializer) {
        this.type = type;
        this.value = serializer;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final Class getType() {
        return type;
    }

}
