/*
 * Evaluates an "or" list by skipping its first entry and resolving each later entry to a condition
 * through MatcherFactory by its ConditionTypes type. It passes as soon as one of them matches.
 */
package com.optimizely.condition;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Or matcher.
 */
public final class OrCondition implements Condition {
    private MatcherFactory matcherFactory;

    /**
     * Constructor.
     *
     * @param matcherFactory        factory
     */
    public OrCondition(@NonNull MatcherFactory matcherFactory) {
        this.matcherFactory = matcherFactory;
    }

    /**
     * Match any condition.
     *
     * @param object            json object
     * @return matched          result
     */
    @Override
    public final boolean matches(@NonNull Object object) {
        boolean result = true;
        List<Object> audienceConditions = (List<Object>) object;
        // Starting at 1 skips the first entry, so a list of zero or one entries never enters the
        // loop and yields false.
        int index = 1;

        boolean foundMatch = false;
        while (index < audienceConditions.size()) {
            Object condition = audienceConditions.get(index);
            if (MatcherFactory.getConditionForType(ConditionTypes.getType(condition)).matches(condition)) {
                foundMatch = true;
                // Stops at the first passing child, so later children are not evaluated.
                break;
            }

            index++;
        }
        result = foundMatch;

        return result;
    }
}
