/*
 * Checks the value's runtime type in a fixed order and returns the first conversion that fits,
 * calling itself on each array element so that nested arrays get the same treatment.
 */
package com.optimizely.util;

import android.graphics.Color;
import android.support.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a value from the editor's JSON into what a view property takes: numbers as Float,
 * colours ("#rrggbb" or {"r","g","b","a"}) as Integer, arrays as lists, the rest as it is.
 */
public final class ValueConverter {

    private ValueConverter() {
    }

    @Nullable
    public static Object convert(@Nullable Object json) {
        // JSONObject.NULL is the JSON null marker, so it is returned as Java null, the same as a
        // missing value.
        if (json == null || json == JSONObject.NULL) {
            return null;
        }
        // Float is left out because it is already the target type; an Integer 5 becomes 5.0f and a
        // Double 0.5 becomes 0.5f.
        if (json instanceof Number && !(json instanceof Float)) {
            return ((Number) json).floatValue();
        }
        if (json instanceof String && ((String) json).startsWith("#")) {
            try {
                return Color.parseColor((String) json);
            } catch (IllegalArgumentException e) {
                // A string that starts with '#' but does not parse, such as "#zz", comes back
                // unchanged as text.
                return json;
            }
        }
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            if (object.has("r") && object.has("g") && object.has("b")) {
                // Alpha defaults to 255, so {"r":255,"g":0,"b":0} gives opaque red 0xFFFF0000; an
                // object without all three of r, g and b falls through to its JSON text.
                return Color.argb(object.optInt("a", 255), object.optInt("r"), object.optInt("g"),
                        object.optInt("b"));
            }
            return object.toString();
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.opt(i)));
            }
            return list;
        }
        return json;
    }
}
