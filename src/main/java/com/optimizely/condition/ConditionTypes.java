package com.optimizely.condition;

import android.support.annotation.NonNull;

import java.util.List;
import java.util.Map;

/**
 * Names the kind of an audience condition: a list starts with its operator ("and", "or",
 * "not"), a leaf is a map whose "type" names it ("custom_attribute", "non_null", "version").
 */
public final class ConditionTypes {

    private ConditionTypes() {
    }

    @NonNull
    public static String getType(Object condition) {
        if (condition instanceof List) {
            List<?> list = (List<?>) condition;
            return list.isEmpty() || list.get(0) == null ? "" : list.get(0).toString();
        }
        if (condition instanceof Map) {
            Object type = ((Map<?, ?>) condition).get("type");
            // A leaf names the attribute that the non-null condition reads.
            MatcherFactory.setCurrentAttribute(((Map<?, ?>) condition).get("name"));
            return type == null ? "" : type.toString();
        }
        return "";
    }
}
