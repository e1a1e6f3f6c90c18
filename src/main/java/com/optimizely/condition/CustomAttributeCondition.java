/*
 * Evaluates one leaf audience condition, a map holding "name", "match" and "value" entries. It
 * reads the named attribute from the project data and tests it against the condition value as a
 * substring, equality, regex or existence match.
 */
package com.optimizely.condition;

import android.support.annotation.NonNull;

import com.optimizely.OptimizelyClient;

import java.util.Map;

/**
 * Custom attribute condition.
 */
public final class CustomAttributeCondition implements Condition {
    private OptimizelyClient projectConfig;

    /**
     * Constructor.
     *
     * @param projectConfig             project configuration
     */
    public CustomAttributeCondition(@NonNull OptimizelyClient projectConfig) {
        this.projectConfig = projectConfig;
    }

    /**
     * Match condition.
     *
     * @param object            json object
     * @return if matches       matched or not matched
     */
    @Override
    public final boolean matches(@NonNull Object object) {
        boolean result = false;
        Map<String, Object> customAttributes = (Map<String, Object>) object;
        String matchType = (String) customAttributes.get("match"); // exact, equals, substring, exists, regex
        if (matchType == null) {
            matchType = "equals";
        }

        String conditionValue = (String) customAttributes.get("value");
        String attributeName = (String) customAttributes.get("name");
        String userAttribute = projectConfig.getProjectData().getAttributeValue(attributeName);
        // Either side missing returns false before the match type is looked at, so even "exists"
        // fails when the condition has no value.
        if (conditionValue == null || userAttribute == null) {
            return false;
        }

        if ("exists".equals(matchType)) {
            // Past the null check userAttribute is non-null, so "exists" always yields true here.
            if (userAttribute != null) {
                result = true;
            }

            return result;
        }

        if ("substring".equals(matchType)) {
            result = userAttribute.contains(conditionValue);
        } else if ("exact".equals(matchType) || "equals".equals(matchType)) {
            result = conditionValue.equals(userAttribute);
        } else if ("regex".equals(matchType)) {
            // String.matches needs the whole attribute to fit the pattern: "abc" against "b" is
            // false, against ".*b.*" true.
            result = userAttribute.matches(conditionValue);
        }

        // Any other match type leaves result false.
        return result;
    }
}
