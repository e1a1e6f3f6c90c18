/*
 * Template for Gson deserializers: deserialize creates an object through newInstance, lets
 * populate fill it from the JSON and returns it, ignoring the requested type and the context.
 */
package pl.ixdavia.api.json;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Base class for deserializers that create a new instance and populate it from JSON.
 */
public abstract class ObjectDeserializer<T> implements JsonDeserializer<T> {
    /**
     * Each deserializer owns a plain Gson for nested values.
     */
    protected Gson gson = new Gson();

    protected ObjectDeserializer() {
    }

    @Override
    public T deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        final T object = newInstance();
        populate(json, object);
        return object;
    }

    protected abstract void populate(JsonElement json, T object);

    protected abstract T newInstance();

}
