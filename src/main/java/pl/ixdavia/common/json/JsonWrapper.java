package pl.ixdavia.common.json;

import org.json.JSONObject;

/**
 * Reads values of a JSON object, giving null or false for keys that are absent or null.
 */
public final class JsonWrapper {

    private final JSONObject json;

    public JsonWrapper(JSONObject json) {
        this.json = json;
    }

    public String getString(String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    public boolean getBoolean(String key) {
        return json.optBoolean(key);
    }
}
